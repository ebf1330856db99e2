/*
 * Computes an MD5 digest and renders it as lowercase hex, two digits per digest byte; the string
 * form hashes the UTF-8 bytes in one chunk.
 */
package com.autonavi.utils.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

	public static String getStringMD5(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		return getByteArrayMD5(bytes, bytes.length);
	}

	/**
	 * The lowercase hex MD5 of all the bytes, fed to the digest chunkSize bytes at a time.
	 */
	public static String getByteArrayMD5(byte[] bytes, int chunkSize) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		// With chunkSize 3 and 7 bytes, the digest is updated with 3, 3, then 1 bytes; empty input
		// updates nothing and still yields a digest.
		for (int offset = 0; offset < bytes.length; offset += chunkSize) {
			digest.update(bytes, offset, Math.min(chunkSize, bytes.length - offset));
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
