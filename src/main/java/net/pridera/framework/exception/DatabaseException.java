/*
 * Wraps SQLite failures so callers can catch them as framework exceptions.
 */
package net.pridera.framework.exception;

/**
 * SQLite related error exceptions.
 */
public final class DatabaseException extends FrameworkException {
	
	public DatabaseException() { }
	
	public DatabaseException(Exception e) { super(e); }
}
