/*
 * Holds login data as ten plain properties (username, pwd, code, service id, ServiceType, service
 * name, coordinator id and name, ImageVersion and licenseVersion). The constructor sets them all
 * at once, and setters can change them afterwards.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.costants.ImageVersion;
import com.dranomex.remotecomm.costants.ServiceType;
import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.Serializable;

public class LoginPayloadV1 extends APayload implements Serializable {

	private static final long serialVersionUID = 1413711125640545825L;
	
	private String username;
	/**
	 * Stored exactly as passed; no transformation happens in this class.
	 */
	private String pwd;
	private String code;	
	private String serviceId;
	private ServiceType serviceType;
	private String serviceName;
	private String coordinatorId;
	private String coordinatorName;
	private ImageVersion imageVersion;
	private String licenseVersion;
	
	/**
	 * Seven of the ten parameters are Strings, so swapping two of them, such as serviceId and
	 * serviceName or coordinatorId and coordinatorName, still compiles; callers must keep this
	 * exact order. Every value, null included, is stored unchanged.
	 */
	public LoginPayloadV1(String username, String pwd, String code, String serviceId, ServiceType serviceType, String serviceName, String coordinatorId, String coordinatorName, ImageVersion imageVersion, String licenseVersion) {
		this.username = username;
		this.pwd = pwd;
		this.code = code;
		this.serviceId = serviceId;		
		this.serviceType = serviceType;
		this.serviceName = serviceName;
		this.coordinatorId = coordinatorId;
		this.coordinatorName = coordinatorName;
		this.imageVersion = imageVersion;
		this.licenseVersion = licenseVersion;
	}
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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
	
	/**
	 * Set independently of coordinatorName and serviceId; nothing here checks that these values
	 * belong together.
	 */
	public String getCoordinatorId() {
		return coordinatorId;
	}

	public void setCoordinatorId(String coordinatorId) {
		this.coordinatorId = coordinatorId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getCoordinatorName() {
		return coordinatorName;
	}

	public void setCoordinatorName(String coordinatorName) {
		this.coordinatorName = coordinatorName;
	}

	public ImageVersion getImageVersion() {
		return imageVersion;
	}

	public void setImageVersion(ImageVersion imageVersion) {
		this.imageVersion = imageVersion;
	}

	public String getLicenseVersion() {
		return licenseVersion;
	}

	public void setLicenseVersion(String licenseVersion) {
		this.licenseVersion = licenseVersion;
	}
	
}
