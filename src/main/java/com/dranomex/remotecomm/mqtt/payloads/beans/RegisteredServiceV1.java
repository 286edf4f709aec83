package com.dranomex.remotecomm.mqtt.payloads.beans;

import java.io.Serializable;

/**
 * A registered service, as RegisteredServicesPayloadV1 lists it. Nothing in this library reads its members.
 */
public class RegisteredServiceV1 implements Serializable {

	private static final long serialVersionUID = 5033183870612176229L;
}
