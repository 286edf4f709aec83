/*
 * Recomputes the expected system identity with OSHI and compares it with what SystemUtils gives.
 */
package com.dranomex.remotecomm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import oshi.SystemInfo;
import oshi.hardware.ComputerSystem;

class SystemUtilsTest {

	@Test
	void identityIsTheHardwareUuidOrTheModelsNameBasedUuid() {
		ComputerSystem board = new SystemInfo().getHardware().getComputerSystem();
		String uuid = board.getHardwareUUID();
		// A null or "unknown" hardware UUID falls back to the name-based UUID of the model's bytes
		// in the default charset.
		String expected = uuid == null || "unknown".equals(uuid) ? UUID.nameUUIDFromBytes(board.getModel().getBytes()).toString() : uuid;
		assertEquals(expected, SystemUtils.getSystemIdentity());
	}

}
