package com.dranomex.remotecomm.mqtt.payloads.beans;

import java.io.Serializable;

/**
 * The configuration of one device, as DeviceConfigurationPayloadV1 lists it. Nothing in this library reads its members.
 */
public class DeviceConfigurationBeanV1 implements Serializable {

	private static final long serialVersionUID = -5267916451078022422L;
}
