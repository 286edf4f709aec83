/*
 * Holds credentials (CA certificate, client certificate, client key and key password) in
 * AES-encrypted form, plus two string lists, subscribable and publishable. The constructor reads
 * the files, encrypts each with AESUtils.encrypt under the given secret and keeps only the
 * ciphertext. The getters that take a secret decrypt with it, then either write a fixed file name
 * in the working directory or return the password as a String.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.encryption.AESUtils;
import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.io.FileUtils;

public class AccessStuffPayloadOLD extends APayload implements Serializable {

	// KEEP
	private static final long serialVersionUID = -754825254552163462L;

	/**
	 * Holds ciphertext from the constructor unless replaced through setCaCert.
	 */
	private byte[] caCert;
	private byte[] clientCert;
	private byte[] clientKey;
	private byte[] clientPwd;
	
	/**
	 * Both lists start empty, and this class never adds to them.
	 */
	private List<String> subscribable;
	private List<String> publishable;
	
	/**
	 * Any IOException or crypto exception propagates, so no half-built payload is returned;
	 * clientPwd is encoded with the platform default charset.
	 */
	public AccessStuffPayloadOLD(String aesSecret, File ca, File clientCrt, File clientKey, String clientPwd) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, IOException {
		
		this.caCert = AESUtils.encrypt(aesSecret, FileUtils.readFileToByteArray(ca));
		this.clientCert = AESUtils.encrypt(aesSecret, FileUtils.readFileToByteArray(clientCrt));
		this.clientKey = AESUtils.encrypt(aesSecret, FileUtils.readFileToByteArray(clientKey));
		this.clientPwd = AESUtils.encrypt(aesSecret, clientPwd.getBytes());
				
		this.subscribable = new ArrayList<String>();
		this.publishable = new ArrayList<String>();
		
	}
	
	public File getCaCert(String aesSecret) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, IOException {
		// The bytes are decrypted before writing starts, so a decryption exception leaves any
		// existing ca.crt untouched; otherwise each call overwrites it.
		File out = new File("ca.crt");
		FileUtils.writeByteArrayToFile(out, AESUtils.decrypt(aesSecret, caCert));
		return out;
	}

	public File getClientCert(String aesSecret) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, IOException {
		File out = new File("client.crt");
		FileUtils.writeByteArrayToFile(out, AESUtils.decrypt(aesSecret, clientCert));
		return out;
	}

	public File getClientKey(String aesSecret) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, IOException {
		File out = new File("client.key");
		// the decrypted key is readable by its owner alone, and goes when the program ends
		FileUtils.touch(out);
		out.setReadable(false, false);
		out.setReadable(true, true);
		// Registered before the write, so removal at normal JVM exit also covers a write that
		// fails midway.
		out.deleteOnExit();
		FileUtils.writeByteArrayToFile(out, AESUtils.decrypt(aesSecret, clientKey));
		return out;
	}

	public String getKeyPassword(String aesSecret) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, IOException {
		// Decodes with the platform default charset, matching getBytes() in the constructor.
		return new String(AESUtils.decrypt(aesSecret, clientPwd));
	}
	
	/**
	 * Returns the stored ciphertext array itself, not a copy.
	 */
	public byte[] getCaCert() {
		return caCert;
	}

	public void setCaCert(byte[] caCert) {
		this.caCert = caCert;
	}

	public byte[] getClientCert() {
		return clientCert;
	}

	public void setClientCert(byte[] clientCert) {
		this.clientCert = clientCert;
	}

	public byte[] getClientKey() {
		return clientKey;
	}

	public void setClientKey(byte[] clientKey) {
		this.clientKey = clientKey;
	}

	public byte[] getClientPwd() {
		return clientPwd;
	}

	public void setClientPwd(byte[] clientPwd) {
		this.clientPwd = clientPwd;
	}

	public List<String> getSubscribable() {
		return subscribable;
	}

	public void setSubscribable(List<String> subscribable) {
		this.subscribable = subscribable;
	}

	public List<String> getPublishable() {
		return publishable;
	}

	public void setPublishable(List<String> publishable) {
		this.publishable = publishable;
	}

}
