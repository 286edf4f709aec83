/*
 * Holds an AES secret string encrypted by RSAUtils.encrypt with the given public key; only the
 * resulting bytes are kept in a field.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.encryption.RSAUtils;
import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyExchangePayloadV1 extends APayload implements Serializable {

	private static final long serialVersionUID = -8059300100405320065L;
	
	private byte[] aesSecret;
	
	/**
	 * Any encryption exception propagates from the constructor, so no instance is created when
	 * encryption fails.
	 */
	public KeyExchangePayloadV1(String secret, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		this.aesSecret = RSAUtils.encrypt(key, secret);
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getAesSecret() {
		return aesSecret;
	}

	public void setAesSecret(byte[] aesSecret) {
		this.aesSecret = aesSecret;
	}
	
}
