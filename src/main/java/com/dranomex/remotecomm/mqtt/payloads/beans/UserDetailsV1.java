/*
 * A serializable bean holding tenant, company and user owner values, plus an optional ACL and an
 * optional license file carried as a FilePayloadV1.
 */
package com.dranomex.remotecomm.mqtt.payloads.beans;

import com.dranomex.remotecomm.common.entities.OwnerCompany;
import com.dranomex.remotecomm.mqtt.payloads.FilePayloadV1;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class UserDetailsV1 implements Serializable {
	private static final long serialVersionUID = -4123168443122949946L;
	
	private String tenantOwner;
	private OwnerCompany companyOwner;
	private String userOwner;
	
	/**
	 * Serializing this bean also needs MqttAclV1, OwnerCompany and FilePayloadV1 to be
	 * serializable whenever these fields are non-null.
	 */
	private MqttAclV1 acl;
	private FilePayloadV1 licenseFile;
	
	
	/**
	 * The three constructors differ only in how many optional fields they set. With this one, acl
	 * and licenseFile stay null; with the next, only licenseFile stays null.
	 */
	public UserDetailsV1(String tenantOwner, OwnerCompany companyOwner, String userOwner) {
		this.tenantOwner = tenantOwner;
		this.companyOwner = companyOwner;
		this.userOwner = userOwner;
	}
	
	public UserDetailsV1(String tenantOwner, OwnerCompany companyOwner, String userOwner, MqttAclV1 acl) {
		this.tenantOwner = tenantOwner;
		this.companyOwner = companyOwner;
		this.userOwner = userOwner;
		this.acl = acl;
	}
	
	public UserDetailsV1(String tenantOwner, OwnerCompany companyOwner, String userOwner, MqttAclV1 acl,
			File license) throws IOException {
		this.tenantOwner = tenantOwner;
		this.companyOwner = companyOwner;
		this.userOwner = userOwner;
		this.acl = acl;
		// The file is wrapped at construction time. Since this constructor declares IOException, a
		// failure while building the FilePayloadV1 propagates and no instance is returned.
		this.licenseFile = new FilePayloadV1(license);
	}

	public String getTenantOwner() {
		return tenantOwner;
	}

	public void setTenantOwner(String tenantOwner) {
		this.tenantOwner = tenantOwner;
	}

	public OwnerCompany getCompanyOwner() {
		return companyOwner;
	}

	public void setCompanyOwner(OwnerCompany companyOwner) {
		this.companyOwner = companyOwner;
	}

	public String getUserOwner() {
		return userOwner;
	}

	public void setUserOwner(String userOwner) {
		this.userOwner = userOwner;
	}

	public MqttAclV1 getAcl() {
		return acl;
	}

	public void setAcl(MqttAclV1 acl) {
		this.acl = acl;
	}

	public FilePayloadV1 getLicenseFile() {
		return licenseFile;
	}

	public void setLicenseFile(FilePayloadV1 licenseFile) {
		this.licenseFile = licenseFile;
	}
}
