/*
 * Payload class that adds no fields or methods to APayload, so it serializes with no data of its
 * own.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.Serializable;

public class EmptyPayloadV1 extends APayload implements Serializable {

	private static final long serialVersionUID = 5128109109225087731L;
}
