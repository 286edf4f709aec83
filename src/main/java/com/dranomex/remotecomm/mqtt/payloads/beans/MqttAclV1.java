package com.dranomex.remotecomm.mqtt.payloads.beans;

import java.io.Serializable;

/**
 * The MQTT access rules of a user, as MqttAclPayloadV1 and UserDetailsV1 carry them. Nothing in this library reads its members.
 */
public class MqttAclV1 implements Serializable {

	private static final long serialVersionUID = -5485211150563109801L;
}
