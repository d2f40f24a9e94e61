/*
 * URL-encodes text as UTF-8 and turns null into an empty string.
 */
package com.norvivel.core.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 编码工具类
 */
public class EncodeUtils {

	/** UTF-8 URL 编码 */
	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the raw text if the charset name is rejected.
			return str;
		}
	}
}
