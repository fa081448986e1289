package net.pridera.framework.exception;

/**
 * Exception carrying an error code and a message.
 */
public class ErrorException extends ErrorCodeException {
	
	public ErrorException() { }
	
	/**
	 * The error code and the message are stored separately.
	 */
	public ErrorException(String errorCode, String message) { super(errorCode, message); }
}
