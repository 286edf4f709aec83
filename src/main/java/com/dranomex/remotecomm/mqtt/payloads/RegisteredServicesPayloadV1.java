/*
 * A serializable payload holding a list of RegisteredServiceV1 beans.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.mqtt.basemessages.APayload;
import com.dranomex.remotecomm.mqtt.payloads.beans.RegisteredServiceV1;

import java.io.Serializable;
import java.util.List;

public class RegisteredServicesPayloadV1 extends APayload implements Serializable {
	private static final long serialVersionUID = -8232943566121755920L;
	
	/**
	 * No constructor sets this, so it stays null until setServices is called. The list is stored
	 * by reference, not copied.
	 */
	private List<RegisteredServiceV1> services;

	public List<RegisteredServiceV1> getServices() {
		return services;
	}

	public void setServices(List<RegisteredServiceV1> services) {
		this.services = services;
	}

}
