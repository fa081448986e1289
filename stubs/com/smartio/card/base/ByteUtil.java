// Stand-in for the smartio card library's ByteUtil: hex text to bytes.
package com.smartio.card.base;

public class ByteUtil {
	/** "0A1b" gives {0x0A, 0x1B}; an odd length or a non-hex digit throws IllegalArgumentException. */
	public static byte[] toBytes(String hex) {
		if (hex.length() % 2 != 0)
			throw new IllegalArgumentException("odd hex length: " + hex);
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0)
				throw new IllegalArgumentException("not hex: " + hex);
			bytes[i] = (byte) (hi << 4 | lo);
		}
		return bytes;
	}
}
