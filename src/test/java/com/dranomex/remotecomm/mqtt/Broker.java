/*
 * Tests reach the broker through url() or sslUrl(), and the first call of either starts it: start
 * writes the certificates, password file and configuration into DIR through run, launches
 * mosquitto and returns once the TLS port accepts a connection. file() turns a name into a path in
 * DIR, which the TLS tests use to find the certificates and keys.
 */
package com.dranomex.remotecomm.mqtt;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ProcessBuilder.Redirect;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Test helper: a Mosquitto broker on 127.0.0.1, started once for the test run, with a plain listener and a
 * TLS listener that requires a client certificate. Both take the users broker_guest and service only.
 * The certificates are made here with openssl, none is kept; the client key is also written in PKCS#8 form.
 */
final class Broker {

	/**
	 * One folder per JVM process, so parallel runs do not share certificates or logs.
	 */
	static final File DIR = new File(System.getProperty("java.io.tmpdir"), "remotecomm-broker-" + ProcessHandle.current().pid());
	/**
	 * Both ports are picked when the class loads, before the configuration names them.
	 */
	static final int PORT = freePort();
	static final int SSL_PORT = freePort();

	private static Process mosquitto;

	private Broker() {
	}

	/**
	 * Synchronized so that tests starting together launch a single broker; mosquitto stays null
	 * until start has run.
	 */
	static synchronized String url() throws Exception {
		if ( mosquitto == null ) {
			start();
		}
		return "tcp://127.0.0.1:" + PORT;
	}

	/**
	 * localhost matches the DNS name in the certificates' subjectAltName.
	 */
	static String sslUrl() throws Exception {
		url();
		return "ssl://localhost:" + SSL_PORT;
	}

	static String file(String name) {
		return new File(DIR, name).getPath();
	}

	static int freePort() {
		// Port 0 lets the system pick a free port; the socket closes before returning, so the port
		// is free but not held.
		try ( ServerSocket socket = new ServerSocket(0) ) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void start() throws Exception {
		DIR.mkdirs();
		// The same extension file is given to both the server and the client certificate.
		Files.writeString(new File(DIR, "san.ext").toPath(), "subjectAltName=DNS:localhost,IP:127.0.0.1\n");
		// A self-signed CA valid for one day, its key written without a passphrase because of
		// -nodes.
		run("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-keyout", "ca.key", "-out", "ca.crt", "-days", "1", "-subj", "/CN=remotecomm-test-ca");
		for ( String name : new String[] { "server", "client" } ) {
			// -traditional writes the key in the older PKCS#1 form, which the pkcs8 step below
			// also converts into an unencrypted PKCS#8 copy.
			run("openssl", "genrsa", "-traditional", "-out", name + ".key", "2048");
			run("openssl", "req", "-new", "-key", name + ".key", "-subj", "/CN=" + name, "-out", name + ".csr");
			run("openssl", "x509", "-req", "-in", name + ".csr", "-CA", "ca.crt", "-CAkey", "ca.key", "-CAcreateserial", "-days", "1", "-extfile", "san.ext", "-out", name + ".crt");
		}
		run("openssl", "pkcs8", "-topk8", "-nocrypt", "-in", "client.key", "-out", "client.pkcs8.key");
		// -c creates the password file; the next call leaves out -c so it adds the second user
		// instead of starting a new file.
		run("mosquitto_passwd", "-b", "-c", "passwd", MqttTalker.BROKER_DEFAULT_USERNAME, MqttTalker.BROKER_DEFAULT_PASSWORD);
		run("mosquitto_passwd", "-b", "passwd", "service", "secret");
		// The TLS options follow the second listener, so they apply to SSL_PORT and the first
		// listener stays plain; the trailing empty string ends the file with a newline.
		Files.writeString(new File(DIR, "mosquitto.conf").toPath(), String.join("\n",
				"user root",
				"persistence false",
				"allow_anonymous false",
				"password_file " + file("passwd"),
				"listener " + PORT + " 127.0.0.1",
				"listener " + SSL_PORT + " 127.0.0.1",
				"cafile " + file("ca.crt"),
				"certfile " + file("server.crt"),
				"keyfile " + file("server.key"),
				"require_certificate true", ""));
		mosquitto = new ProcessBuilder("mosquitto", "-c", file("mosquitto.conf")).redirectErrorStream(true)
				.redirectOutput(new File(DIR, "mosquitto.log")).start();
		// Stops the broker when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(mosquitto::destroy));
		// Polls the TLS port every 100 ms, 101 attempts or about 10 seconds, and gives up earlier
		// if the process has already exited; a successful connection is the only way out without
		// an exception.
		for ( int tries = 0; ; tries++ ) {
			try ( Socket socket = new Socket("127.0.0.1", SSL_PORT) ) {
				return;
			} catch (IOException e) {
				if ( tries == 100 || !mosquitto.isAlive() ) {
					throw new IllegalStateException("Mosquitto did not start, see " + file("mosquitto.log"), e);
				}
				Thread.sleep(100);
			}
		}
	}

	/**
	 * Each command runs in DIR with its output appended to setup.log, and a non-zero exit stops
	 * the setup with an exception.
	 */
	private static void run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).directory(DIR).redirectErrorStream(true)
				.redirectOutput(Redirect.appendTo(new File(DIR, "setup.log"))).start();
		if ( process.waitFor() != 0 ) {
			throw new IllegalStateException(String.join(" ", command) + " failed, see " + file("setup.log"));
		}
	}

}
