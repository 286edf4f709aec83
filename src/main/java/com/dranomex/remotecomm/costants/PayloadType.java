/*
 * Versioned payload kind constants; name() returns their exact mixed-case spelling, e.g.
 * SuccessPayloadV1.
 */
package com.dranomex.remotecomm.costants;

public enum PayloadType {
	
	SuccessPayloadV1,
	ErrorPayloadV1,
	DeviceConfigurationPayloadV1,
	FilePayloadV1,
	GatewayStatusPayloadV1,
	KeyExchangePayloadV1,
	LoginPayloadV1,
	PingPayloadV1,
	TelemetryPayloadV1
	
}
