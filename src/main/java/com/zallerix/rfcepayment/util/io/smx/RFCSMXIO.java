package com.zallerix.rfcepayment.util.io.smx;

import com.zallerix.rfcepayment.util.io.RFCIOResult;

/**
 * APDU channel to a smart card or secure element (RFC Smart Media eXchangeable IO).
 */
public interface RFCSMXIO {
	void destroy();

	RFCIOResult exchange(byte[] command);

	RFCIOResult exchange(byte[] command, int offset, int length);

	byte getPreviousMode();

	boolean isCardConnected();

	RFCIOResult selectApplet(byte[] aid);

	void setMode(byte mode);
}
