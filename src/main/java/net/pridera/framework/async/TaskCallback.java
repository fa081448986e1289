package net.pridera.framework.async;

import net.pridera.framework.exception.FrameworkException;

/**
 * Receives the outcome of a background task once it has finished.
 */
public interface TaskCallback<T> {

	/**
	 * Receives whatever run returned, including null.
	 */
	public void onSuccess(Object param);
	
	/**
	 * Called instead of onSuccess when run threw.
	 */
	public void onError(FrameworkException exception);
}
