/*
 * A serializable payload that pairs a service's public key with the service's id and type and with
 * a coordinator's id and alias. The constructor sets all five fields without checks, and each
 * field can be replaced later through its setter.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.costants.ServiceType;
import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.Serializable;
import java.security.PublicKey;

public class PublicKeyPayloadV1 extends APayload implements Serializable {
	/**
	 * Fixed stream version. An incompatible field change needs a new value, and data written under
	 * the old layout then fails to read.
	 */
	private static final long serialVersionUID = 3667949390934164467L;

	private String serviceId;
	private ServiceType serviceType;
	/**
	 * PublicKey extends java.security.Key, which is Serializable, so the key is written along with
	 * the rest of the object.
	 */
	private PublicKey publicKey;
	
	private String coordinatorId;
	private String coordinatorAlias;
	
	public PublicKeyPayloadV1(String serviceId, ServiceType serviceType, PublicKey publicKey, String coordinatorId,
			String coordinatorAlias) {
		this.serviceId = serviceId;
		this.serviceType = serviceType;
		this.publicKey = publicKey;
		this.coordinatorId = coordinatorId;
		this.coordinatorAlias = coordinatorAlias;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}
	
	public PublicKey getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
	}

	public String getCoordinatorId() {
		return coordinatorId;
	}

	public void setCoordinatorId(String coordinatorId) {
		this.coordinatorId = coordinatorId;
	}

	public String getCoordinatorAlias() {
		return coordinatorAlias;
	}

	public void setCoordinatorAlias(String coordinatorAlias) {
		this.coordinatorAlias = coordinatorAlias;
	}
}
