/*
 * Stores, per service id, the PublicKeyPayloadV1 received for that service in a process-wide
 * static map. getPayload returns the whole payload, and getKey returns just its public key.
 */
package com.dranomex.remotecomm.encryption;

import com.dranomex.remotecomm.mqtt.payloads.PublicKeyPayloadV1;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

public class RSAKeysJournal {

	private static Map<String, PublicKeyPayloadV1> keyMap = new HashMap<>();

	public static void setKey(String serviceId, PublicKeyPayloadV1 payload) {
		keyMap.put(serviceId, payload);
	}

	public static boolean containsKey(String serviceId) {
		return keyMap.containsKey(serviceId);
	}

	public static PublicKeyPayloadV1 getPayload(String serviceId) {
		return keyMap.get(serviceId);
	}

	public static PublicKey getKey(String serviceId) {
		// For an unknown serviceId, get returns null and this call throws NullPointerException, so
		// check containsKey first.
		return keyMap.get(serviceId).getPublicKey();
	}

	public static void removeKey(String serviceId) {
		keyMap.remove(serviceId);
	}

}
