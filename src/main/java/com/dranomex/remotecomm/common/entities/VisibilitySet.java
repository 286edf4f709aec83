/*
 * Serializable per-gateway record of string lists, grouped as readables, writables, alarmables,
 * custom alarms and events. The constructor gives each list an empty ArrayList, so the getters
 * return non-null lists until a setter replaces one, possibly with null. The getters hand out the
 * live lists, so callers can add entries in place.
 */
package com.dranomex.remotecomm.common.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisibilitySet implements Serializable {

	private static final long serialVersionUID = -5952999721004477194L;
	
	/**
	 * ServiceVisibility uses this value as its map key, so changing it after insertion leaves the
	 * entry under its old key.
	 */
	private String gatewayUUID;
	private List<String> readables;
	private List<String> writables;
	private List<String> alarmables;
	private List<String> customAlarms;
	private List<String> events;
	
	public VisibilitySet(String gatewayUUID) {
		super();
		this.gatewayUUID = gatewayUUID;
		this.readables = new ArrayList<>();
		this.writables = new ArrayList<>();
		this.alarmables = new ArrayList<>();
		this.customAlarms = new ArrayList<>();
		this.events = new ArrayList<>();
	}
	
	public String getGatewayUUID() {
		return gatewayUUID;
	}
	public void setGatewayUUID(String gatewayUUID) {
		this.gatewayUUID = gatewayUUID;
	}
	public List<String> getReadables() {
		return readables;
	}
	public void setReadables(List<String> readables) {
		this.readables = readables;
	}
	public List<String> getWritables() {
		return writables;
	}
	public void setWritables(List<String> writables) {
		this.writables = writables;
	}
	public List<String> getAlarmables() {
		return alarmables;
	}
	public void setAlarmables(List<String> alarmables) {
		this.alarmables = alarmables;
	}
	public List<String> getCustomAlarms() {
		return customAlarms;
	}
	public void setCustomAlarms(List<String> customAlarms) {
		this.customAlarms = customAlarms;
	}
	public List<String> getEvents() {
		return events;
	}
	public void setEvents(List<String> events) {
		this.events = events;
	}
	
}
