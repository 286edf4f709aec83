/*
 * Serializable description of one ServiceRight with its read access, write access and description
 * strings. It has no no-argument constructor, so instances come only from the four-argument
 * constructor, though setters allow later changes.
 */
package com.dranomex.remotecomm.common.entities;

import com.dranomex.remotecomm.costants.ServiceRight;

import java.io.Serializable;

public class Right implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable, so changes to the
	 * fields must stay compatible with it.
	 */
	private static final long serialVersionUID = 8468855906976568511L;
	
	private ServiceRight serviceRight;
	private String readAccess;
	private String writeAccess;
	private String description;
	
	public Right(ServiceRight serviceRight, String readAccess, String writeAccess, String description) {
		this.serviceRight = serviceRight;
		this.readAccess = readAccess;
		this.writeAccess = writeAccess;
		this.description = description;
	}
	
	public ServiceRight getServiceRight() {
		return serviceRight;
	}
	public void setServiceRight(ServiceRight serviceRight) {
		this.serviceRight = serviceRight;
	}
	public String getReadAccess() {
		return readAccess;
	}
	public void setReadAccess(String readAccess) {
		this.readAccess = readAccess;
	}
	public String getWriteAccess() {
		return writeAccess;
	}
	public void setWriteAccess(String writeAccess) {
		this.writeAccess = writeAccess;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
