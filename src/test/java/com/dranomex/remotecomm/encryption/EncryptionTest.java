/*
 * Checks AES encryption in its static and instance forms, how each form reacts to a wrong key, and
 * the key exchange in which an AES secret is RSA-encrypted with a published public key and
 * recovered with RSAUtils.decrypt. RSAKeysJournal and AESKeysJournal are reached through static
 * calls, not through instances.
 */
package com.dranomex.remotecomm.encryption;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dranomex.remotecomm.costants.ServiceType;
import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;
import com.dranomex.remotecomm.mqtt.payloads.KeyExchangePayloadV1;
import com.dranomex.remotecomm.mqtt.payloads.PublicKeyPayloadV1;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.jupiter.api.Test;

class EncryptionTest {

	private static final String SECRET = "0123456789abcdef";
	/**
	 * 17 bytes, so the byte round trip covers a length that is not a multiple of 16.
	 */
	private static final byte[] BYTES = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };

	@Test
	void aesRoundTripsInTheStaticAndInstanceForms() throws Exception {
		assertEquals("plain text", new String(AESUtils.decrypt(SECRET, AESUtils.encrypt(SECRET, "plain text")), "UTF-8"));
		assertArrayEquals(BYTES, AESUtils.decrypt(SECRET, AESUtils.encrypt(SECRET, BYTES)));
		// Both the no-argument instance and the one given SECRET must round-trip strings and
		// bytes.
		for ( AESUtils aes : new AESUtils[] { new AESUtils(), new AESUtils(SECRET) } ) {
			String encrypted = aes.encryptwithAES("plain text");
			// The instance form returns text, and the plain words must not show in it.
			assertFalse(encrypted.contains("plain"));
			assertEquals("plain text", aes.decryptwithAES(encrypted));
			assertArrayEquals(BYTES, aes.decryptwithAES(aes.encryptwithAES(BYTES)));
		}
	}

	@Test
	void aWrongKeyGivesNull() throws Exception {
		AESUtils given = new AESUtils(SECRET);
		// The default instance cannot read what the SECRET instance wrote: in the instance form a
		// wrong key yields null for strings and bytes, while the static form below lets
		// BadPaddingException through.
		assertNull(new AESUtils().decryptwithAES(given.encryptwithAES("plain text")));
		assertNull(new AESUtils().decryptwithAES(given.encryptwithAES(BYTES)));
		assertThrows(BadPaddingException.class, () -> AESUtils.decrypt("fedcba9876543210", AESUtils.encrypt(SECRET, BYTES)));
	}

	@Test
	void theAesSecretTravelsRsaEncryptedToTheServiceThatPublishedItsKey() throws Exception {
		PublicKeyPayloadV1 published = new PublicKeyPayloadV1("gateway-1", ServiceType.GATEWAY, RSAUtils.getPublicKey(), "coordinator-1", "Coordinator");
		// The serialization round trip stands for the MQTT trip between the two services.
		RemoteMessage arrived = SerializationUtils.roundtrip(new RemoteMessage(published));
		RSAKeysJournal.setKey("gateway-1", (PublicKeyPayloadV1) arrived.getPayload());

		// The secret is encrypted with the public key read back from the journal, so its bytes
		// must differ from the plain SECRET.
		KeyExchangePayloadV1 exchange = new KeyExchangePayloadV1(SECRET, RSAKeysJournal.getKey("gateway-1"));
		assertFalse(Arrays.equals(SECRET.getBytes(), exchange.getAesSecret()));
		KeyExchangePayloadV1 received = (KeyExchangePayloadV1) SerializationUtils.roundtrip(new RemoteMessage(exchange)).getPayload();
		// The byte form of RSAUtils.decrypt uses the key pair whose public half was published, and
		// gives the secret back as bytes.
		AESKeysJournal.setKey("coordinator-1", new String(RSAUtils.decrypt(received.getAesSecret())));
		assertEquals(SECRET, AESKeysJournal.getKey("coordinator-1"));
		// The String form of decrypt takes the ciphertext as Base64 and returns the plain String.
		assertEquals(SECRET, RSAUtils.decrypt(Base64.getEncoder().encodeToString(received.getAesSecret())));
	}

}
