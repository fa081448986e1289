package com.zallerix.rfcepayment.util.io.smx;

import com.zallerix.rfcepayment.util.io.RFCIOResult;

/**
 * Base of the RFCSMXIO handlers: whole-array exchange and applet selection go through
 * exchange(byte[], int, int).
 */
public abstract class AbstractSMXIO implements RFCSMXIO {

	@Override
	public RFCIOResult exchange(byte[] command) {
		return exchange(command, 0, command == null ? 0 : command.length);
	}

	@Override
	public RFCIOResult selectApplet(byte[] aid) {
		return exchange(CommandAPDU.createSelectAPDU(aid).getApdu());
	}
}
