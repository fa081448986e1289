/*
 * Common checked base for framework errors, letting task callbacks and callers catch database and
 * HTTP failures as one type.
 */
package net.pridera.framework.exception;

/**
 * General exceptions wrapper.
 */
public class FrameworkException extends Exception {
	
	public FrameworkException() { }
	
	public FrameworkException(String message) { super(message); }
	
	public FrameworkException(Exception e) { super(e); }
	
	public FrameworkException(String message, Exception e) { super(message, e); }
}
