package net.pridera.framework.exception;

/**
 * Exception thrown when no network connection is available in the current
 * device when the framework tries to connect to web services.
 */
public final class NoNetworkException extends ErrorCodeException {
}
