package com.dranomex.remotecomm.mqtt.payloads.beans;

import java.io.Serializable;

/**
 * One telemetry reading, as TelemetryPayloadV1 lists it. Nothing in this library reads its members.
 */
public class TelemetryBeanV1 implements Serializable {

	private static final long serialVersionUID = 5878091683759152620L;
}
