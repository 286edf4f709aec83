/*
 * Holds a service's serviceId, alias and ServiceType together with CA certificate, client
 * certificate, client key and key password bytes, plus subscribable and publishable string lists.
 * The constructor stores raw bytes. encryptPayload and decryptPayload convert the four arrays in
 * place through AESUtils under a caller-supplied secret, and set the crypted flag to show which
 * form the arrays hold. Both methods leave the service fields and the lists untouched.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.costants.ServiceType;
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

public class AccessStuffPayloadV1 extends APayload implements Serializable {
	
	// KEEP
	private static final long serialVersionUID = -754825254552163462L;
	
	/**
	 * False after construction; only encryptPayload, decryptPayload and setCrypted change it.
	 */
	private boolean crypted = false;
	
	private String serviceId;
	private String serviceAlias;
	private ServiceType serviceType;
	private byte[] caCert;
	private byte[] clientCert;
	private byte[] clientKey;
	private byte[] clientPwd;
	private List<String> subscribable;
	private List<String> publishable;
	
	/**
	 * Reads each file whole and stores plain bytes, with the password encoded in the platform
	 * default charset; a null clientPwd throws NullPointerException.
	 */
	public AccessStuffPayloadV1(String serviceId, ServiceType serviceType, String serviceAlias, File ca, File clientCrt, File clientKey, String clientPwd) throws IOException {
		this.serviceId = serviceId;
		this.serviceType = serviceType;
		this.serviceAlias = serviceAlias;
		this.caCert = FileUtils.readFileToByteArray(ca);			
		this.clientCert = FileUtils.readFileToByteArray(clientCrt);
		this.clientKey = FileUtils.readFileToByteArray(clientKey);
		this.clientPwd = clientPwd.getBytes();
				
		this.subscribable = new ArrayList<String>();
		this.publishable = new ArrayList<String>();
	}
	
	/**
	 * Encrypts all the payload with the given AES secret
	 * @param aesSecret
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws UnsupportedEncodingException
	 */
	public void encryptPayload(String aesSecret) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		// Fields change one at a time: if a later call throws, earlier arrays are already
		// encrypted while crypted stays false. The flag is not checked, so a second call encrypts
		// the ciphertext again.
		this.caCert = AESUtils.encrypt(aesSecret, caCert);
		this.clientCert = AESUtils.encrypt(aesSecret, clientCert);
		this.clientKey = AESUtils.encrypt(aesSecret, clientKey);
		this.clientPwd = AESUtils.encrypt(aesSecret, clientPwd);
		// Set last, so it becomes true only once all four arrays are encrypted.
		this.crypted = true;
	}

	public void decryptPayload(String aesSecret) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		// Needs the secret used by encryptPayload; if an exception occurs partway, crypted stays
		// true though some arrays are already plain.
		this.caCert = AESUtils.decrypt(aesSecret, caCert);
		this.clientCert = AESUtils.decrypt(aesSecret, clientCert);
		this.clientKey = AESUtils.decrypt(aesSecret, clientKey);
		this.clientPwd = AESUtils.decrypt(aesSecret, clientPwd);
		this.crypted = false;
	}
	
	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Changes only the flag, not the arrays, so the caller must keep it matching their actual
	 * form.
	 */
	public void setCrypted(boolean crypted) {
		this.crypted = crypted;
	}

	public String getServiceAlias() {
		return serviceAlias;
	}

	public void setServiceAlias(String serviceAlias) {
		this.serviceAlias = serviceAlias;
	}

	/**
	 * Returns the array itself, plain or encrypted according to isCrypted.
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

	public boolean isCrypted() {
		return crypted;
	}

}
