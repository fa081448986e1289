package net.pridera.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers; server times are 14-digit "yyyyMMddHHmmss" texts.
 */
public final class DateUtil {

	public static String formatNow(String pattern) { return format(new Date(), pattern); }

	public static String format(Date date, String pattern) { return new SimpleDateFormat(pattern).format(date); }

	/**
	 * @return the parsed date, or null when text does not match pattern
	 */
	public static Date parse(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Seconds from the "yyyyMMddHHmmss" time ts until now; Integer.MAX_VALUE when ts is unreadable.
	 */
	public static int secondsBetween(String ts, Date now) {
		Date then = parse(ts, "yyyyMMddHHmmss");
		if (then == null) return Integer.MAX_VALUE;
		return (int)((now.getTime() - then.getTime()) / 1000);
	}

	public static int getIntervalSeconds(String ts, Date now) { return secondsBetween(ts, now); }

	/**
	 * Whole days from the day of now to the day given by the first eight digits of date
	 * ("yyyyMMdd...", separators allowed); negative once past, Integer.MIN_VALUE when unreadable.
	 */
	public static int daysBetween(String date, Date now) {
		String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
		Date day = digits.length() < 8 ? null : parse(digits.substring(0, 8), "yyyyMMdd");
		if (day == null) return Integer.MIN_VALUE;
		Calendar today = Calendar.getInstance();
		today.setTime(now);
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return (int)Math.round((day.getTime() - today.getTimeInMillis()) / 86400000.0);
	}
}
