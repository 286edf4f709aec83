/*
 * Checks that each payload type survives the serialization a message goes through between
 * sendMessage and the receiving callback, by way of travelled, and that for the access payloads
 * the encryption with SECRET is undone on the receiving side. Input files are written by file()
 * into a temporary folder; only the files AccessStuffPayloadOLD writes back land in the working
 * folder, and a finally block deletes them.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranomex.remotecomm.common.entities.OwnerCompany;
import com.dranomex.remotecomm.common.entities.UserLoginInfo;
import com.dranomex.remotecomm.common.entities.XcfgDeviceBean;
import com.dranomex.remotecomm.costants.ImageVersion;
import com.dranomex.remotecomm.costants.LicenseItemsEnum;
import com.dranomex.remotecomm.costants.ServiceType;
import com.dranomex.remotecomm.encryption.RSAUtils;
import com.dranomex.remotecomm.mqtt.basemessages.IPayload;
import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;
import com.dranomex.remotecomm.mqtt.payloads.beans.DeviceConfigurationBeanV1;
import com.dranomex.remotecomm.mqtt.payloads.beans.MqttAclV1;
import com.dranomex.remotecomm.mqtt.payloads.beans.RegisteredServiceV1;
import com.dranomex.remotecomm.mqtt.payloads.beans.TelemetryBeanV1;
import com.dranomex.remotecomm.mqtt.payloads.beans.UserDetailsV1;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PayloadsTest {

	/**
	 * Key given to encryptPayload, decryptPayload and AccessStuffPayloadOLD.
	 */
	private static final String SECRET = "0123456789abcdef";

	/**
	 * JUnit makes a fresh folder for each test and removes it afterwards.
	 */
	@TempDir
	Path dir;

	/**
	 * Writes the content under name in that folder and returns it as a File for the payload
	 * constructors.
	 */
	private File file(String name, String content) throws Exception {
		return Files.writeString(dir.resolve(name), content).toFile();
	}

	/**
	 * What the receiver gets of a message that sendMessage serialized.
	 */
	private static IPayload travelled(IPayload payload) {
		// The id and time must survive, and the payload must come back as the same class so the
		// caller can cast it.
		RemoteMessage message = new RemoteMessage(payload);
		message.setMessageId("id");
		// Serializing and deserializing the whole envelope is the trip a message makes through
		// sendMessage and the receiving callback.
		RemoteMessage arrived = SerializationUtils.deserialize(SerializationUtils.serialize(message));
		assertEquals("id", arrived.getMessageId());
		assertEquals(message.getTime(), arrived.getTime());
		assertSame(payload.getClass(), arrived.getPayload().getClass());
		return arrived.getPayload();
	}

	@Test
	void accessStuffIsEncryptedAndDecryptedWithTheSecret() throws Exception {
		AccessStuffPayloadV1 stuff = new AccessStuffPayloadV1("gateway-1", ServiceType.GATEWAY, "Gateway", file("ca.pem", "CA"),
				file("client.pem", "CERT"), file("key.pem", "KEY"), "password");
		// The sender encrypts in place; isCrypted records it, and the certificate bytes no longer
		// equal the file content.
		stuff.encryptPayload(SECRET);
		assertTrue(stuff.isCrypted());
		assertFalse(Arrays.equals("CA".getBytes(), stuff.getCaCert()));

		AccessStuffPayloadV1 received = (AccessStuffPayloadV1) travelled(stuff);
		// The receiver decrypts its own copy with the same secret and gets the file contents and
		// the password back as bytes.
		received.decryptPayload(SECRET);
		assertFalse(received.isCrypted());
		assertArrayEquals("CA".getBytes(), received.getCaCert());
		assertArrayEquals("CERT".getBytes(), received.getClientCert());
		assertArrayEquals("KEY".getBytes(), received.getClientKey());
		assertArrayEquals("password".getBytes(), received.getClientPwd());
	}

	@Test
	void oldAccessStuffWritesTheFilesBackInTheWorkingFolder() throws Exception {
		// This older payload takes the secret in its constructor and is already encrypted when it
		// travels, as the next check shows.
		AccessStuffPayloadOLD stuff = (AccessStuffPayloadOLD) travelled(new AccessStuffPayloadOLD(SECRET, file("ca.pem", "CA"),
				file("client.pem", "CERT"), file("key.pem", "KEY"), "password"));
		assertFalse(Arrays.equals("CA".getBytes(), stuff.getCaCert()));
		// Each getter given the secret decrypts and writes a file in the working folder, named
		// ca.crt, client.crt and client.key whatever the source files were called.
		File[] written = { stuff.getCaCert(SECRET), stuff.getClientCert(SECRET), stuff.getClientKey(SECRET) };
		try {
			assertEquals(new File("ca.crt").getAbsoluteFile(), written[0].getAbsoluteFile());
			assertEquals("CA", Files.readString(written[0].toPath()));
			assertEquals(new File("client.crt").getAbsoluteFile(), written[1].getAbsoluteFile());
			assertEquals("CERT", Files.readString(written[1].toPath()));
			assertEquals(new File("client.key").getAbsoluteFile(), written[2].getAbsoluteFile());
			assertEquals("KEY", Files.readString(written[2].toPath()));
			// The client key file must be readable and writable by its owner only.
			assertEquals(Set.of(PosixFilePermission.OWNER_READ, PosixFilePermission.OWNER_WRITE), Files.getPosixFilePermissions(written[2].toPath()));
			// The password comes back as a String here, unlike the byte array of the newer
			// payload.
			assertEquals("password", stuff.getKeyPassword(SECRET));
		} finally {
			for ( File f : written ) {
				f.delete();
			}
		}
	}

	@Test
	void gatewayStatusComesBackWhole() {
		GatewayStatusPayloadV1 status = new GatewayStatusPayloadV1();
		status.setHostname("gateway-1");
		status.setLicensed(true);
		status.setTotalMemory(4096L);
		// Two device beans; only their count is checked, as the bean has no members to compare.
		status.setDevices(new ArrayList<>(List.of(new XcfgDeviceBean(), new XcfgDeviceBean())));
		// An EnumMap and a HashMap; map equals compares entries, so the received maps match
		// whatever map class comes back.
		status.setAvailableItems(new EnumMap<>(Map.of(LicenseItemsEnum.DEVICE_COUNT, 10L, LicenseItemsEnum.REST_API, 1L)));
		status.setInUseItems(new HashMap<>(Map.of(LicenseItemsEnum.DEVICE_COUNT, 2L)));

		GatewayStatusPayloadV1 received = (GatewayStatusPayloadV1) travelled(status);
		assertEquals("gateway-1", received.getHostname());
		assertTrue(received.isLicensed());
		assertEquals(4096L, received.getTotalMemory());
		assertEquals(2, received.getDevices().size());
		assertEquals(status.getAvailableItems(), received.getAvailableItems());
		assertEquals(status.getInUseItems(), received.getInUseItems());
	}

	@Test
	void identityComesBackWithItsLicenceFile() throws Exception {
		// UserDetailsV1 reads the licence file into a FilePayloadV1 when it is made, so name and
		// bytes come back with the message.
		UserDetailsV1 details = new UserDetailsV1("tenant", new OwnerCompany(), "user", new MqttAclV1(), file("gateway.lic", "LICENCE"));
		UserDetailsV1 received = ((IdentityPayloadV1) travelled(new IdentityPayloadV1(details))).getDetails();
		assertEquals("tenant", received.getTenantOwner());
		assertEquals("gateway.lic", received.getLicenseFile().getFileName());
		assertArrayEquals("LICENCE".getBytes(), received.getLicenseFile().getContent());
	}

	@Test
	void everyOtherPayloadComesBack() throws Exception {
		RegisteredServicesPayloadV1 services = new RegisteredServicesPayloadV1();
		services.setServices(List.of(new RegisteredServiceV1()));
		LoginPayloadV1 login = new LoginPayloadV1("user", "pwd", "code", "gateway-1", ServiceType.GATEWAY, "Gateway", "coordinator-1",
				"Coordinator", ImageVersion.OS_UNIX, "1.0");
		// The login payload's image version is checked after the trip; the payloads below only
		// have to come back as the same class.
		assertEquals(ImageVersion.OS_UNIX, ((LoginPayloadV1) travelled(login)).getImageVersion());
		// KeyExchangePayloadV1 is built with the real public key from RSAUtils, so it travels with
		// actual RSA output.
		for ( IPayload payload : List.of(services, new TelemetryPayloadV1(List.of(new TelemetryBeanV1())),
				new DeviceConfigurationPayloadV1(List.of(new DeviceConfigurationBeanV1())), new MqttAclPayloadV1(List.of(new MqttAclV1())),
				new UserLoginPayloadV1(new UserLoginInfo()), new KeyExchangePayloadV1(SECRET, RSAUtils.getPublicKey()), new EmptyPayloadV1()) ) {
			travelled(payload);
		}
	}

}
