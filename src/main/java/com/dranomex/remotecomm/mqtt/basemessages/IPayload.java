/*
 * Marker interface without methods, implemented by the APayload base class.
 */
package com.dranomex.remotecomm.mqtt.basemessages;

public interface IPayload {
}
