/*
 * A serializable, mutable bean describing one task: an int task id, type and status strings, four
 * long time values and a free-form attribute map. Each field is reached only through its getter
 * and setter.
 */
package com.dranomex.remotecomm.mqtt.payloads.beans;

import java.io.Serializable;
import java.util.Map;

public class ServiceInfoV1 implements Serializable {
	private static final long serialVersionUID = -113035925259579188L;
	
	private int taskId;
	private String serviceType;
	private String status;
	private long frequencyMillis;
	/**
	 * Primitive fields default to 0 when their setter is never called, so an unset time cannot be
	 * told apart from a stored 0.
	 */
	private long startTime;
	private long lastRun;
	private long lastRunningTime;
	/**
	 * Values are typed Object, so Java serialization of this bean throws NotSerializableException
	 * if any value in the map is not serializable. The field is null until set.
	 */
	private Map<String, Object> attributes;

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getFrequencyMillis() {
		return frequencyMillis;
	}

	public void setFrequencyMillis(long frequencyMillis) {
		this.frequencyMillis = frequencyMillis;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getLastRun() {
		return lastRun;
	}

	public void setLastRun(long lastRun) {
		this.lastRun = lastRun;
	}

	public long getLastRunningTime() {
		return lastRunningTime;
	}

	public void setLastRunningTime(long lastRunningTime) {
		this.lastRunningTime = lastRunningTime;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

}
