/*
 * Wraps a command byte array and builds SELECT-by-AID commands.
 */
package com.zallerix.rfcepayment.util.io.smx;

/**
 * An ISO 7816-4 command APDU.
 */
public class CommandAPDU {
	private final byte[] apdu;

	private CommandAPDU(byte[] apdu) {
		this.apdu = apdu;
	}

	/**
	 * SELECT by AID: 00 A4 04 00 Lc AID 00.
	 */
	public static CommandAPDU createSelectAPDU(byte[] aid) {
		// Four header bytes, Lc and a trailing Le make six bytes beyond the AID; unset bytes stay
		// zero.
		byte[] apdu = new byte[aid.length + 6];
		apdu[1] = (byte) 0xA4;
		apdu[2] = 0x04;
		apdu[4] = (byte) aid.length;
		System.arraycopy(aid, 0, apdu, 5, aid.length);
		return new CommandAPDU(apdu);
	}

	public byte[] getApdu() {
		return apdu;
	}
}
