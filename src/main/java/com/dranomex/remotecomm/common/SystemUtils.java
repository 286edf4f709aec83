/*
 * Derives a machine identifier through OSHI, preferring the reported hardware UUID.
 */
package com.dranomex.remotecomm.common;

import java.util.UUID;

import oshi.SystemInfo;

public class SystemUtils {

	public static final String getSystemIdentity() {
		SystemInfo si = new SystemInfo();
		String uuid = "";
		if (si.getHardware() != null && si.getHardware().getComputerSystem() != null)
			uuid = si.getHardware().getComputerSystem().getHardwareUUID();
		// A null or "unknown" UUID falls back to a name-based UUID of the model string, and a null
		// model yields null.
		if ((uuid == null) || uuid.equals("unknown")) {
			uuid = si.getHardware().getComputerSystem().getModel();
			if (uuid != null) {
				uuid = UUID.nameUUIDFromBytes(uuid.getBytes()).toString();
			}
		}
		return uuid;
	}
	
	
}
