/*
 * Tests the configuration encrypter and decrypter end to end. Each tool is launched as a separate
 * JVM inside a JUnit temporary directory. The test then checks which files exist afterwards and
 * what bytes they hold. The run helper starts a tool, waits for it and requires exit status zero.
 * The round-trip test expects the encrypter to replace each .cfg_dec file with a .cfg file, and
 * the decrypter to do the reverse.
 */
package com.dranomex.remotecomm.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranomex.remotecomm.encryption.AESUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each tool runs as its own process in a temporary folder, as a user starts it there.
 */
class ConfigToolsTest {

	@TempDir
	Path dir;

	private String run(Class<?> tool) throws Exception {
		// Uses the test JVM's own java binary and classpath so the child process can load the tool
		// classes and AESUtils. The working directory is the temp folder, where the tools look for
		// files.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), tool.getName()).directory(dir.toFile()).redirectErrorStream(true).start();
		// Reads the merged stdout and stderr fully before waitFor, so a full output pipe cannot
		// stall the child. The text also serves as the assertion message.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor(), output);
		return output;
	}

	@Test
	void encryptsThenDecryptsTheConfigurationFiles() throws Exception {
		byte[] main = "broker=tcp://127.0.0.1:1883\n".getBytes();
		byte[] devices = "devices=2\n".getBytes();
		Files.write(dir.resolve("main.cfg_dec"), main);
		Files.write(dir.resolve("devices.cfg_dec"), devices);

		run(ConfigEncrypter.class);
		assertFalse(Files.exists(dir.resolve("main.cfg_dec")) || Files.exists(dir.resolve("devices.cfg_dec")));
		byte[] encrypted = Files.readAllBytes(dir.resolve("main.cfg"));
		assertFalse(Arrays.equals(main, encrypted));
		// A fresh AESUtils in this JVM must decrypt what the child process wrote.
		assertArrayEquals(main, new AESUtils().decryptwithAES(encrypted));
		assertFalse(Arrays.equals(devices, Files.readAllBytes(dir.resolve("devices.cfg"))));

		run(ConfigDecrypter.class);
		assertFalse(Files.exists(dir.resolve("main.cfg")) || Files.exists(dir.resolve("devices.cfg")));
		assertArrayEquals(main, Files.readAllBytes(dir.resolve("main.cfg_dec")));
		assertArrayEquals(devices, Files.readAllBytes(dir.resolve("devices.cfg_dec")));
	}

	@Test
	void aFileThatCannotBeDecryptedStays() throws Exception {
		Files.write(dir.resolve("broken.cfg"), "not encrypted".getBytes());
		// A plain-text .cfg makes the decrypter print ERROR!, but it still exits with status zero.
		// The file is left unchanged.
		assertTrue(run(ConfigDecrypter.class).contains("ERROR!"));
		assertArrayEquals("not encrypted".getBytes(), Files.readAllBytes(dir.resolve("broken.cfg")));
		assertFalse(Files.exists(dir.resolve("broken.cfg_dec")));
	}

	@Test
	void anEmptyFolderHasNothingToDo() throws Exception {
		// With no files present, each tool prints a notice and exits with status zero.
		assertTrue(run(ConfigEncrypter.class).contains("NO CONFIGURATION FILES TO ENCRYPT FOUND"));
		assertTrue(run(ConfigDecrypter.class).contains("NO CONFIGURATION FILES TO DECRYPT FOUND"));
	}

}
