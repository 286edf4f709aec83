/*
 * Mutable pair linking a ServiceType to a ServiceRight; both are set in the constructor, can be
 * replaced through setters, and neither is checked for null.
 */
package com.dranomex.remotecomm.common.entities;

import com.dranomex.remotecomm.costants.ServiceRight;
import com.dranomex.remotecomm.costants.ServiceType;

public class DefaultServiceRight {
	
	private ServiceType 					serviceType;
	private ServiceRight					serviceRight;
	
	public DefaultServiceRight(ServiceType serviceType, ServiceRight serviceRight) {
		this.serviceType = serviceType;
		this.serviceRight = serviceRight;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public ServiceRight getServiceRight() {
		return serviceRight;
	}

	public void setServiceRight(ServiceRight serviceRight) {
		this.serviceRight = serviceRight;
	}

	

}
