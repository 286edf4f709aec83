/*
 * A serializable payload that carries a list of TelemetryBeanV1 objects.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.mqtt.basemessages.APayload;
import com.dranomex.remotecomm.mqtt.payloads.beans.TelemetryBeanV1;

import java.io.Serializable;
import java.util.List;

public class TelemetryPayloadV1 extends APayload implements Serializable {
	private static final long serialVersionUID = -3586001346769872306L;
	
	private List<TelemetryBeanV1> telemetry;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getTelemetry. A null argument is accepted.
	 */
	public TelemetryPayloadV1(List<TelemetryBeanV1> telemetryBeans) {
		telemetry = telemetryBeans;
	}

	public List<TelemetryBeanV1> getTelemetry() {
		return telemetry;
	}

	public void setTelemetry(List<TelemetryBeanV1> telemetry) {
		this.telemetry = telemetry;
	}
	
	
}
