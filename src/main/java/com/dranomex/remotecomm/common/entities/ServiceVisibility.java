/*
 * Indexes VisibilitySet objects by gateway UUID in a HashMap, which the getter exposes for direct
 * changes.
 */
package com.dranomex.remotecomm.common.entities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceVisibility {

	private Map<String, VisibilitySet> visibilityMap;
	
	public ServiceVisibility() {
		super();
		this.visibilityMap = new HashMap<String, VisibilitySet>();
	}
	
	/**
	 * Sets sharing a gateway UUID overwrite earlier ones, so the last one wins; a null list throws
	 * NullPointerException.
	 */
	public ServiceVisibility(List<VisibilitySet> listVS) {
		super();
		this.visibilityMap = new HashMap<String, VisibilitySet>();
		for(VisibilitySet vs : listVS)
			visibilityMap.put(vs.getGatewayUUID(), vs);
	}

	public Map<String, VisibilitySet> getVisibilityMap() {
		return visibilityMap;
	}

	public void setVisibilityMap(Map<String, VisibilitySet> visibilityMap) {
		this.visibilityMap = visibilityMap;
	}
	
}
