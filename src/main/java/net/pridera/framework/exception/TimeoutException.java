package net.pridera.framework.exception;

/**
 * Exception thrown when a connection timeout occurred while connecting to
 * backend servers.
 */
public final class TimeoutException extends ErrorCodeException {
	
	public TimeoutException() { }
	
	/**
	 * The single string goes to ErrorCodeException(String), so it becomes the error code rather
	 * than the message.
	 */
	public TimeoutException(String message) { super(message); }
	
	public TimeoutException(String message, Exception e) { super(message, e); }
}
