/*
 * Wraps a list of DeviceConfigurationBeanV1 entries as a serializable payload, exposed through one
 * getter and one setter.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.mqtt.basemessages.APayload;
import com.dranomex.remotecomm.mqtt.payloads.beans.DeviceConfigurationBeanV1;

import java.io.Serializable;
import java.util.List;

public class DeviceConfigurationPayloadV1 extends APayload implements Serializable {
	
	private static final long serialVersionUID = 1055115923515185135L;
	
	private List<DeviceConfigurationBeanV1> configuration;
	
	/**
	 * Stores the caller's list reference as is, null included, so later changes to that list show
	 * through; there is no no-argument constructor.
	 */
	public DeviceConfigurationPayloadV1(List<DeviceConfigurationBeanV1> configs) {
		this.configuration = configs;
	}

	public List<DeviceConfigurationBeanV1> getConfiguration() {
		return configuration;
	}

	public void setConfiguration(List<DeviceConfigurationBeanV1> configuration) {
		this.configuration = configuration;
	}
	
}
