/*
 * Computes the SHA-1 of a byte array as a 40-character lowercase hex string.
 */
package com.norvivel.core.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类
 */
public class HashUtils {

	/** SHA-1 摘要的小写十六进制串 */
	public static String sha1(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking with 0xff maps negative bytes into 0 to 255, so byte -1 prints as "ff"
				// with no sign.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
