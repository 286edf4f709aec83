/*
 * Encrypts and decrypts with AES in two styles. The static methods take the key string on each
 * call and let crypto exceptions reach the caller. The instance methods use a key fixed at
 * construction, log any failure and return null. The String instance methods emit and expect
 * Base64 ciphertext around UTF-8 text, and every call builds a fresh Cipher.
 */
package com.dranomex.remotecomm.encryption;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

public class AESUtils {

	private static final Logger logger = Logger.getLogger(AESUtils.class);
	private static final String CONFIG_FILES_PWD = "CHANGE_ME_KEY_16";
	private static String algorithm = "AES";
	private SecretKey secretkey;

	/**
	 * The key string's default-charset bytes become the raw AES key, so they must number 16, 24 or
	 * 32. A 16-character ASCII key gives AES-128; other lengths fail in init with
	 * InvalidKeyException.
	 */
	public static byte[] encrypt(String secretKey, String toEncrypt)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeyException {
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(),
				algorithm));
		return cipher.doFinal(toEncrypt.getBytes("UTF-8"));
	}
	
	public static byte[] encrypt(String secretKey, byte[] toEncrypt)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeyException {
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(),
				algorithm));
		return cipher.doFinal(toEncrypt);
	}

	/**
	 * Returns raw bytes, so callers that encrypted text decode the result as UTF-8 themselves.
	 */
	public static byte[] decrypt(String secretKey, byte[] toDecrypt)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException {
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getBytes(),
				algorithm));
		return cipher.doFinal(toDecrypt);
	}

	public AESUtils() {
		secretkey = new SecretKeySpec(CONFIG_FILES_PWD.getBytes(), algorithm);
	}

	/**
	 * pwd follows the same 16/24/32-byte rule, but SecretKeySpec only rejects an empty key here. A
	 * wrong length surfaces later, when a call logs InvalidKeyException and returns null.
	 */
	public AESUtils(String pwd) {
		secretkey = new SecretKeySpec(pwd.getBytes(), algorithm);
	}

	public String encryptwithAES(String strToEncrypt) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, secretkey);
			return Base64.getEncoder().encodeToString(
					cipher.doFinal(strToEncrypt.getBytes("UTF-8")));
		} catch (InvalidKeyException | NoSuchPaddingException
				| NoSuchAlgorithmException | BadPaddingException
				| IllegalBlockSizeException | UnsupportedEncodingException e) {
			// Only the message is logged, so callers must treat null as failure.
			logger.error(e.getMessage());
		}
		return null;
	}

	public String decryptwithAES(String strToDecrypt) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, secretkey);
			// Malformed Base64 makes the decoder throw IllegalArgumentException, which this catch
			// does not cover, so it reaches the caller.
			return new String(cipher.doFinal(Base64.getDecoder().decode(
					strToDecrypt)), "UTF-8");
		} catch (InvalidKeyException | NoSuchPaddingException
				| NoSuchAlgorithmException | BadPaddingException
				| IllegalBlockSizeException | UnsupportedEncodingException e) {
			logger.error(e.getMessage());
		}
		return null;
	}

	/**
	 * Same as the String form without the Base64 and charset steps. It pairs with
	 * decryptwithAES(byte[]) on an instance built from the same key.
	 */
	public byte[] encryptwithAES(byte[] streamToEncrypt) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, secretkey);
			return cipher.doFinal(streamToEncrypt);
		} catch (InvalidKeyException | NoSuchPaddingException
				| NoSuchAlgorithmException | BadPaddingException
				| IllegalBlockSizeException e) {
			logger.error(e.getMessage());
		}
		return null;
	}

	public byte[] decryptwithAES(byte[] streamToDecrypt) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, secretkey);
			return cipher.doFinal(streamToDecrypt);
		} catch (InvalidKeyException | NoSuchPaddingException
				| NoSuchAlgorithmException | BadPaddingException
				| IllegalBlockSizeException e) {
			logger.error(e.getMessage());
		}
		return null;
	}

}
