/*
 * A single static method that hashes a string's UTF-8 bytes with MD5.
 */
package com.fenvatro.toyota.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具
 */
public class Md5Utils {

	/**
	 * 返回字符串(UTF-8)的32位小写十六进制MD5
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff maps a negative byte to 0 to 255, so -1 gives ff, and %02x
				// pads 10 to 0a. Sixteen bytes thus give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions become unchecked. MD5 and UTF-8 must exist on every Java
			// platform, so they are not expected.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
