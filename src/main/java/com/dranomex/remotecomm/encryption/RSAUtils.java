/*
 * Holds one RSA key pair per process, generated once when the class loads. It encrypts to any
 * supplied public key and decrypts only with this process's own private key. getPublicKey provides
 * the key that peers encrypt to, and both decrypt overloads use the matching private key.
 */
package com.dranomex.remotecomm.encryption;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

public class RSAUtils {

	protected static final Logger logger = Logger.getLogger(RSAUtils.class);

	private static PrivateKey privKey;
	private static PublicKey publicKey;

	static {
		// 4096-bit generation runs once per class load and can take noticeable time. If it throws,
		// the error is only logged and both key fields stay null, so later decrypt calls fail in
		// init.
		KeyPairGenerator keyPairGen;
		try {
			keyPairGen = KeyPairGenerator.getInstance("RSA");
			keyPairGen.initialize(4096);
			KeyPair pair = keyPairGen.generateKeyPair();
			privKey = pair.getPrivate();
			publicKey = pair.getPublic();
		} catch (final Exception e) {
			logger.error(e.getMessage());
		}
	}

	public static PrivateKey getPrivKey() {
		return privKey;
	}

	public static PublicKey getPublicKey() {
		return publicKey;
	}

	public static byte[] encrypt(PublicKey publicKey, String toEncrypt)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		// The whole input must fit in one RSA block, e.g. under 512 bytes for a 4096-bit key, or
		// doFinal fails. Text uses the platform default charset, which decrypt(String) also uses
		// when rebuilding the string.
		final Cipher encryptCipher = Cipher.getInstance("RSA");
		encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return encryptCipher.doFinal(toEncrypt.getBytes());
	}
	
	public static byte[] encrypt(PublicKey publicKey, byte[] toEncrypt)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		final Cipher encryptCipher = Cipher.getInstance("RSA");
		encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return encryptCipher.doFinal(toEncrypt);
	}

	/**
	 * @param toDecrypt the ciphertext in Base64, as the String forms of AESUtils take it
	 */
	public static String decrypt(String toDecrypt)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		final Cipher decryptCipher = Cipher.getInstance("RSA");
		decryptCipher.init(Cipher.DECRYPT_MODE, privKey);
		return new String(decryptCipher.doFinal(Base64.getDecoder().decode(toDecrypt)));
	}
	
	public static byte[] decrypt(byte[] toDecrypt)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		final Cipher decryptCipher = Cipher.getInstance("RSA");
		decryptCipher.init(Cipher.DECRYPT_MODE, privKey);
		return decryptCipher.doFinal(toDecrypt);
	}
}
