package net.pridera.framework.async;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

/**
 * Represents an operation that a task may execute in background.
 */
public interface BackgroundWork {
	
	/**
	 * Executes the particular task in background thread.
	 * Implement this to perform a computation in background. Don't do UI calls
	 * inside this method.
	 * 
	 * @param arguments various task arguments
	 * @return the result object
	 * @throws DatabaseException in case of database errors
	 * @throws ErrorCodeException in case of other errors from the actual task
	 */
	public Object run(Object... arguments)  throws DatabaseException, ErrorCodeException;
}
