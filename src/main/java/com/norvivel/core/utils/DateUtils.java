/*
 * Formats, parses and compares dates through StringUtils.toDate, so callers may pass a Date, a
 * millisecond number or a date string.
 */
package com.norvivel.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * 按格式输出日期；date 可为 Date、毫秒数或日期字符串，为空时返回空串
	 */
	public static String format(Object date, String pattern) {
		// Any input that StringUtils.toDate cannot read, including null, yields an empty string
		// instead of an exception.
		Date d = StringUtils.toDate(date);
		return d == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(d);
	}

	/**
	 * 按格式解析日期，无法解析时返回 null
	 */
	public static Date parse(String str, String pattern) {
		if (StringUtils.isEmpty(str)) {
			return null;
		}
		try {
			// Surrounding whitespace is trimmed first; text the pattern does not match returns
			// null.
			return new SimpleDateFormat(pattern, Locale.US).parse(str.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date parseDate(String str, String pattern) {
		return parse(str, pattern);
	}

	/**
	 * 两个日期相隔的自然天数（今天为0，昨天为1）；起始日期为空时返回 Integer.MAX_VALUE
	 */
	public static int daysBetween(Object start, Date end) {
		Date s = StringUtils.toDate(start);
		if (s == null || end == null) {
			return Integer.MAX_VALUE;
		}
		// Both ends are moved to local midnight first, and rounding absorbs a daylight-saving
		// shift: a 49-hour gap between midnights divides to about 2.04 and rounds to 2 days.
		return (int) Math.round((startOfDay(end) - startOfDay(s)) / 86400000d);
	}

	/**
	 * Midnight of the given day in the default time zone, as epoch milliseconds.
	 */
	private static long startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
