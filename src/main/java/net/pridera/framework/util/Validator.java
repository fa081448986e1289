/*
 * Matches text against precompiled patterns; null never passes.
 */
package net.pridera.framework.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public final class Validator {

	/**
	 * Eleven digits starting with 1: "13800000000" matches, "1390000" does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	/**
	 * The domain needs at least one dot-separated part after its first label.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isMobile(String text) { return text != null && MOBILE.matcher(text).matches(); }

	public static boolean isEmail(String text) { return text != null && EMAIL.matcher(text).matches(); }
}
