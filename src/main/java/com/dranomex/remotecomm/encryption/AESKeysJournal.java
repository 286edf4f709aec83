/*
 * Holds one AES key string per service id in a process-wide static map. setKey replaces any
 * earlier key for that id, and getKey returns null for unknown ids.
 */
package com.dranomex.remotecomm.encryption;

import java.util.HashMap;
import java.util.Map;

public class AESKeysJournal {
	
	private static Map<String, String> keyMap = new HashMap<>();
	
	public static void setKey(String serviceId, String key) {
		keyMap.put(serviceId, key);
	}
	
	public static boolean containsKey(String serviceId) {
		return keyMap.containsKey(serviceId);
	}
	
	public static String getKey(String serviceId) {
		return keyMap.get(serviceId);
	}
	
	public static void removeKey(String serviceId) {
		keyMap.remove(serviceId);
	}

}
