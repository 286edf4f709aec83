/*
 * Wraps one UserDetailsV1 as a serializable payload; the constructor and setter store the given
 * reference unchanged, null included, and the getter returns that same object.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.mqtt.basemessages.APayload;
import com.dranomex.remotecomm.mqtt.payloads.beans.UserDetailsV1;

import java.io.Serializable;

public class IdentityPayloadV1 extends APayload implements Serializable {

	private static final long serialVersionUID = 5309338204646523121L;
	
	private UserDetailsV1 details;
	
	
	public IdentityPayloadV1(UserDetailsV1 details) {
		this.details = details;
	}


	public UserDetailsV1 getDetails() {
		return details;
	}


	public void setDetails(UserDetailsV1 details) {
		this.details = details;
	}
	
}
