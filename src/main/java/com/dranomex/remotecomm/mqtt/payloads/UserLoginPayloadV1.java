/*
 * A serializable payload that wraps one UserLoginInfo object.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.common.entities.UserLoginInfo;
import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.Serializable;

public class UserLoginPayloadV1 extends APayload implements Serializable {
	private static final long serialVersionUID = 5880775845016047681L;
	
	private UserLoginInfo info;

	/**
	 * Stores the given object without checks. Serializing this payload needs UserLoginInfo to be
	 * serializable when info is non-null.
	 */
	public UserLoginPayloadV1(UserLoginInfo info) {
		this.info = info;
	}

	public UserLoginInfo getInfo() {
		return info;
	}

	public void setInfo(UserLoginInfo info) {
		this.info = info;
	}
}
