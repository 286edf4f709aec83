/*
 * Groups a service with its access token, the rights assigned to it and its per-gateway
 * visibility. It is either built empty and filled through setters, or filled through the
 * four-argument constructor. The list and visibility objects are stored by reference, so changes
 * made through the getters alter this object's state.
 */
package com.dranomex.remotecomm.common.entities;

import java.io.Serializable;
import java.util.List;

public class ServiceDetails implements Serializable{

	private static final long serialVersionUID = -6126485671222114079L;

	private Service service;
	private SecurityAccess token;
	private List<Right> assignedRights;
	private ServiceVisibility visibility;
	
	public ServiceDetails() {
		super();
	}
	/**
	 * No argument is checked, so any of them may be null.
	 */
	public ServiceDetails(Service service, SecurityAccess token, List<Right> assignedRights, ServiceVisibility visibility) {
		this.service = service;
		this.token = token;
		this.assignedRights = assignedRights;
		this.visibility = visibility;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public SecurityAccess getToken() {
		return token;
	}

	public void setToken(SecurityAccess token) {
		this.token = token;
	}

	public List<Right> getAssignedRights() {
		return assignedRights;
	}

	public void setAssignedRights(List<Right> assignedRights) {
		this.assignedRights = assignedRights;
	}
	public ServiceVisibility getVisibility() {
		return visibility;
	}
	public void setVisibility(ServiceVisibility visibility) {
		this.visibility = visibility;
	}
	
	
}
