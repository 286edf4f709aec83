/*
 * Enumerates service kinds, each with a numeric id and a name matching its constant. Two static
 * maps are filled at class load so that either value resolves back to its constant.
 */
package com.dranomex.remotecomm.costants;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum ServiceType {

	// gateway
	GATEWAY(1, "GATEWAY"),
	
	// site manager
	SITEMANAGER(2, "SITEMANAGER"),
	
	// coordinator
	COORDINATOR(3, "COORDINATOR"),
	
	// cloud portal
	CLOUDPORTAL(4, "CLOUDPORTAL"),
	
	// registar
	REGISTAR(5, "REGISTAR");
	
	private String serviceType;
	private Integer serviceTypeId;
	
	// lookups by name and by id
	private static Map<String, ServiceType> _map = new HashMap<String,ServiceType>();
	private static Map<Integer, ServiceType> _mapInt =  new HashMap<Integer,ServiceType>();
	static {
		// This runs after every constant exists, and the ids 1 to 5 and the names are unique, so
		// no map entry is overwritten.
		for (ServiceType type : ServiceType.values()) {
			_map.put(type.getServiceType(), type);
			_mapInt.put(type.getServiceTypeId(), type);
		}
	}
	
	ServiceType(Integer serviceTypeId, String serviceType) {
        this.serviceTypeId = serviceTypeId;
        this.serviceType = serviceType;
    }
	
	public String getServiceType() { return serviceType; }
	public Integer getServiceTypeId() { return serviceTypeId; }
	/**
	 * Blank, null or unmatched names return null; the lookup is case-sensitive, so "gateway" finds
	 * nothing.
	 */
	public static ServiceType getServiceTypeEnum(String serviceType) {
		ServiceType ret = null;
		if (!StringUtils.isBlank(serviceType))
			ret = _map.get(serviceType);
		return ret;
	}
	
	/**
	 * A null id, or an unknown one such as 0, returns null.
	 */
	public static ServiceType getServiceTypeEnum(Integer serviceType) {
		ServiceType ret = null;
		if (serviceType != null)
			ret = _mapInt.get(serviceType);
		return ret;
	}
	
}
