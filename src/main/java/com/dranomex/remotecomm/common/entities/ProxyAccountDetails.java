/*
 * Mutable holder for an account's details: its identifier, the service type as a plain string, a
 * monthly message limit, a security token, a validity window, the owning company and a visibility
 * set. There is no constructor with arguments and no validation, so every field starts null except
 * maxMonthlyMessages, which starts at zero.
 */
package com.dranomex.remotecomm.common.entities;

import java.util.Date;

public class ProxyAccountDetails {

	private Long accountId;
	/**
	 * Kept as a string rather than the ServiceType enum; ServiceType.getServiceTypeEnum(String)
	 * maps it back and returns null for blank or unknown names.
	 */
	private String serviceType;
	private long maxMonthlyMessages;
	private String securityToken;
	private Date validFrom;
	private Date validUntil;
	private OwnerCompany ownerCompany;
	private VisibilitySet visibilitySet;
	
	public String getServiceType() {
		return serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public long getMaxMonthlyMessages() {
		return maxMonthlyMessages;
	}
	public void setMaxMonthlyMessages(long maxMonthlyMessages) {
		this.maxMonthlyMessages = maxMonthlyMessages;
	}
	public String getSecurityToken() {
		return securityToken;
	}
	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}
	public Date getValidFrom() {
		return validFrom;
	}
	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}
	public Date getValidUntil() {
		return validUntil;
	}
	public void setValidUntil(Date validUntil) {
		this.validUntil = validUntil;
	}
	public VisibilitySet getVisibilitySet() {
		return visibilitySet;
	}
	public void setVisibilitySet(VisibilitySet visibilitySet) {
		this.visibilitySet = visibilitySet;
	}
	public Long getAccountId() {
		return accountId;
	}
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	public OwnerCompany getOwnerCompany() {
		return ownerCompany;
	}
	public void setOwnerCompany(OwnerCompany ownerCompany) {
		this.ownerCompany = ownerCompany;
	}

	
}
