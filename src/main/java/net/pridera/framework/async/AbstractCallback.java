package net.pridera.framework.async;

/**
 * Base class for task callbacks.
 */
public abstract class AbstractCallback implements TaskCallback {
}
