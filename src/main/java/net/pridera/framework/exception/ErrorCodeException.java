package net.pridera.framework.exception;

/**
 * General exception carrying an optional error code. The HTTP client of
 * this framework is a usual source of such exceptions.
 */
public class ErrorCodeException extends FrameworkException {
	
	/**
	 * Stays null unless a constructor that takes an errorCode set it.
	 */
	protected String errorCode = null;

	public ErrorCodeException() { }
	
	/**
	 * The single string is stored as the error code only; getMessage() returns null.
	 */
	public ErrorCodeException(String errorCode) {
		
		this.errorCode = errorCode; 
	}
	
	public ErrorCodeException(String errorCode, String message) {
		super(message);
		
		this.errorCode = errorCode; 
	}
	
	public ErrorCodeException(Exception e) { super(e); }
	
	public ErrorCodeException(String message, Exception e) { super(message, e); }
	
	
	public final String getErrorCode(){ return this.errorCode; }
}
