package net.pridera.framework.exception;

/**
 * Exception for a failed service operation.
 */
public final class ServiceException extends ErrorException {
}
