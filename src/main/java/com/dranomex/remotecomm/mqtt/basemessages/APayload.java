/*
 * Serializable base class without fields that implements IPayload; each payload class shown
 * extends it.
 */
package com.dranomex.remotecomm.mqtt.basemessages;

import java.io.Serializable;

public class APayload implements IPayload, Serializable {

	private static final long serialVersionUID = 6175888591232766676L;

	public APayload() {
		
	}

}
