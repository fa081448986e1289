package com.zallerix.rfcepayment.util.exception;

/**
 * A failed smart card operation, with the card's status word or 0 when the card gave none.
 */
public class RFCSmartCardException extends Exception {
	public final short code;

	public RFCSmartCardException(String message, short code) {
		super(message);
		this.code = code;
	}
}
