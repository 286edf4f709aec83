/*
 * Carries a list of MqttAclV1 entries as a serializable payload.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.mqtt.basemessages.APayload;
import com.dranomex.remotecomm.mqtt.payloads.beans.MqttAclV1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MqttAclPayloadV1 extends APayload implements Serializable {
	
	private static final long serialVersionUID = 3448878877565708799L;
	
	private List<MqttAclV1> acls;
	
	/**
	 * Starts with an empty list, so callers can add entries through getAcls() without a null
	 * check.
	 */
	public MqttAclPayloadV1() {
		this.acls = new ArrayList<MqttAclV1>();
	}
	
	/**
	 * Stores the given list as is, null included.
	 */
	public MqttAclPayloadV1(List<MqttAclV1> acls) {
		this.acls = acls;
	}

	public List<MqttAclV1> getAcls() {
		return acls;
	}

	public void setAcls(List<MqttAclV1> acls) {
		this.acls = acls;
	}
	
}
