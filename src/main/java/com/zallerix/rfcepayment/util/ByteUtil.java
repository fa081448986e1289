package com.zallerix.rfcepayment.util;

/**
 * Byte order helpers. "LeftLeast" means the least significant byte comes first (little-endian).
 */
public class ByteUtil {

	public static int byteArrayToIntLeftLeast(byte[] bytes, int offset) {
		return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
				| (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
	}

	public static byte[] intToByteArrayLeftLeast(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}
}
