package net.pridera.framework.util;

/**
 * Older name of {@link Logger#debug(String)}.
 */
public final class LogUtil {

	public static void debug(String msg) { Logger.debug(msg); }
}
