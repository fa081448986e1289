/*
 * Static string helpers: one splits a string into blocks of four characters, and three turn a
 * 14-character yyyyMMddHHmmss timestamp into shorter display formats. All three parse through the
 * same compact formatter and return an empty string when parsing fails.
 */
package com.sy.life.activity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateFormatUtils {
	/**
	 * Parser shared by all three formatting methods; the other three formats are only used for
	 * output.
	 */
	private static final DateFormat compactTimeFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");
	private static final DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static final DateFormat minuteFormat = new SimpleDateFormat(
			"yyyy/MM/dd HH:mm");
	private static final DateFormat slashDateFormat = new SimpleDateFormat(
			"yyyy/MM/dd");

	/**
	 * 每4个字符后插入一个空格
	 */
	static String groupByFour(String str) {
		StringBuffer result = new StringBuffer();
		// Trace for "123456789": "1234 ", then "5678 ", then the leftover "9" gives "1234 5678 9".
		// An input of exactly eight characters ends with a trailing space.
		while (str.length() >= 4) {
			String substr = str.substring(0, 4);
			result.append(substr + " ");
			str = str.substring(4);
		}
		result.append(str);
		return result.toString();
	}

	/**
	 * 将14位日期改成 yyyy-MM-dd 的格式
	 */
	static String formatToDate(String paytime) {
		String payDateString = "";
		try {
			Date payDate = compactTimeFormat.parse(paytime);
			payDateString = dateFormat.format(payDate);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return payDateString;
	}

	/**
	 * 将14位日期改成 yyyy/MM/dd HH:mm 的格式
	 */
	static String formatToMinute(String time) {
		String timeString = "";
		try {
			Date date = compactTimeFormat.parse(time);
			timeString = minuteFormat.format(date);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return timeString;
	}

	/**
	 * 将14位日期改成 yyyy/MM/dd 的格式
	 */
	static String formatToSlashDate(String time) {
		String timeString = "";
		try {
			Date date = compactTimeFormat.parse(time);
			timeString = slashDateFormat.format(date);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return timeString;
	}
}
