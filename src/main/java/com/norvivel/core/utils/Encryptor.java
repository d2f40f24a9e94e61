/*
 * Encrypts a value's string form with AES-GCM. The key is derived by PBKDF2 from a passphrase and
 * a fresh random salt, and the result is Base64 of salt, IV and ciphertext joined in that order.
 */
package com.norvivel.core.utils;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密（AES-GCM，密钥由口令加随机盐经 PBKDF2 得到），结果为 Base64 文本：盐 + IV + 密文
 */
public class Encryptor {

	private static final int SALT_LENGTH = 16;
	private static final int IV_LENGTH = 12;
	private static final int ITERATIONS = 10000;

	/**
	 * Derives a 128-bit AES key with PBKDF2-HMAC-SHA1 over 10000 iterations; the same passphrase
	 * and salt always give the same key.
	 */
	private static SecretKeySpec keyOf(String key, byte[] salt) throws Exception {
		PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, ITERATIONS, 128);
		byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
		return new SecretKeySpec(derived, "AES");
	}

	public static String encrypt(String key, Object value) {
		if (value == null) {
			return null;
		}
		try {
			SecureRandom random = new SecureRandom();
			byte[] out = new byte[SALT_LENGTH + IV_LENGTH];
			// One random fill supplies both the 16-byte salt and the 12-byte IV, which stay at the
			// front of the output.
			random.nextBytes(out);
			byte[] salt = Arrays.copyOfRange(out, 0, SALT_LENGTH);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The IV is read in place from out at offset 16, with a 128-bit authentication tag.
			cipher.init(Cipher.ENCRYPT_MODE, keyOf(key, salt),
					new GCMParameterSpec(128, out, SALT_LENGTH, IV_LENGTH));
			// sealed holds the ciphertext plus the 16-byte tag: "abc" gives 19 bytes, so the
			// output is 47 bytes, or 64 Base64 characters.
			byte[] sealed = cipher.doFinal(value.toString().getBytes("UTF-8"));
			out = Arrays.copyOf(out, out.length + sealed.length);
			System.arraycopy(sealed, 0, out, SALT_LENGTH + IV_LENGTH, sealed.length);
			// NO_WRAP keeps the result on one line. Each call uses a new salt and IV, so identical
			// input gives different text.
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			// Any crypto or encoding failure is rethrown unchecked, with the original cause
			// attached.
			throw new IllegalStateException("encrypt failed", e);
		}
	}
}
