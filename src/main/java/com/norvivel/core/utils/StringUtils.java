/*
 * Null-tolerant string helpers: emptiness and equality tests, substring and split operations,
 * number, decimal and duration formatting, stream reading, dp conversion, and date parsing with
 * friendly time labels. Most methods treat null as ordinary input and return a default instead of
 * throwing. toDate is the shared date reader for the time helpers here and for DateUtils. It
 * accepts a Date, a number, a long digit string or text in one of three patterns.
 */
package com.norvivel.core.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * 字符串操作工具类
 */
public class StringUtils {

	/**
	 * Full timestamp pattern, tried first by toDate.
	 */
	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 两个字符串都为空
	 */
	public static boolean isEmpty(String str, String other) {
		// True only when both are null or empty.
		return isEmpty(str) && isEmpty(other);
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isBlank(String str) {
		// Text made only of whitespace counts as blank.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotBlank(Object obj) {
		return obj != null && !isBlank(obj.toString());
	}

	/**
	 * 比较两个值的字符串形式，都为null时相等
	 */
	public static boolean equals(Object a, Object b) {
		// The same reference, including both null, counts as equal.
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		// Compares string forms, so Integer 1 and "1" are equal.
		return a.toString().equals(b.toString());
	}

	public static boolean equalsIgnoreCase(Object a, String b) {
		if (a == null || b == null) {
			// True only when both are null.
			return a == null && b == null;
		}
		return a.toString().equalsIgnoreCase(b);
	}

	public static boolean isEqual(String a, String b) {
		return equals(a, b);
	}

	public static boolean isEquals(CharSequence a, CharSequence b) {
		return equals(a, b);
	}

	public static boolean contains(CharSequence str, CharSequence search) {
		return str != null && search != null && str.toString().contains(search);
	}

	public static boolean startsWith(CharSequence str, CharSequence prefix) {
		return str != null && prefix != null && str.toString().startsWith(prefix.toString());
	}

	public static boolean notEndsWith(String str, String suffix) {
		// Returns true whenever either argument is null.
		return str == null || suffix == null || !str.endsWith(suffix);
	}

	public static String replace(String text, String search, String replacement) {
		// Empty text, empty search or a null replacement returns text unchanged.
		if (isEmpty(text) || isEmpty(search) || replacement == null) {
			return text;
		}
		return text.replace(search, replacement);
	}

	public static String removeEnd(String str, String remove) {
		if (isEmpty(str) || isEmpty(remove) || !str.endsWith(remove)) {
			return str;
		}
		// Strips remove only when str ends with it: "file.txt" with ".txt" gives "file".
		return str.substring(0, str.length() - remove.length());
	}

	public static String[] split(String str, String separator) {
		if (str == null) {
			return null;
		}
		// An empty separator gives the whole string as a single part.
		if (isEmpty(separator)) {
			return new String[] { str };
		}
		java.util.List<String> parts = new java.util.ArrayList<String>();
		int start = 0;
		int idx;
		while ((idx = str.indexOf(separator, start)) >= 0) {
			// Empty pieces are skipped, so "a,,b," split on "," gives ["a","b"].
			if (idx > start) {
				parts.add(str.substring(start, idx));
			}
			// The search resumes after the full separator, so multi-character separators work.
			start = idx + separator.length();
		}
		if (start < str.length()) {
			parts.add(str.substring(start));
		}
		return parts.toArray(new String[parts.size()]);
	}

	public static String join(Iterable<?> items, String separator) {
		StringBuilder sb = new StringBuilder();
		if (items == null) {
			return "";
		}
		Iterator<?> it = items.iterator();
		while (it.hasNext()) {
			// Elements are appended through String.valueOf, so a null element appears as "null".
			sb.append(it.next());
			// The separator goes only between elements, never after the last one.
			if (it.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}

	public static String substringBefore(String str, String separator) {
		if (isEmpty(str) || separator == null) {
			return str;
		}
		int pos = str.indexOf(separator);
		// With no match, str is returned whole.
		return pos < 0 ? str : str.substring(0, pos);
	}

	public static String substringAfter(String str, String separator) {
		if (isEmpty(str)) {
			return str;
		}
		if (separator == null) {
			// A null separator, or no match below, gives "".
			return "";
		}
		int pos = str.indexOf(separator);
		return pos < 0 ? "" : str.substring(pos + separator.length());
	}

	public static String substringAfterLast(String str, String separator) {
		if (isEmpty(str)) {
			return str;
		}
		if (isEmpty(separator)) {
			return "";
		}
		int pos = str.lastIndexOf(separator);
		// A separator at the very end also gives "": "a.b." with "." returns "".
		return pos < 0 || pos == str.length() - separator.length() ? "" : str.substring(pos
				+ separator.length());
	}

	public static String substringBetween(String str, String open, String close) {
		if (str == null || open == null || close == null) {
			return null;
		}
		int start = str.indexOf(open);
		if (start >= 0) {
			// The search for close starts after open, so "[x]" with "[" and "]" gives "x"; a
			// missing bound gives null.
			int end = str.indexOf(close, start + open.length());
			if (end >= 0) {
				return str.substring(start + open.length(), end);
			}
		}
		return null;
	}

	public static long toLong(String str) {
		try {
			// Null or malformed text yields 0, because catching Exception also covers the
			// NullPointerException from trim.
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int toInt(String str, int defValue) {
		try {
			// Same approach as toLong, but returns defValue on failure.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return defValue;
		}
	}

	public static boolean toBool(String str) {
		// Only "true", in any letter case and after trimming, counts as true.
		return str != null && Boolean.parseBoolean(str.trim());
	}

	public static String valueOf(BigDecimal value) {
		return value == null ? "" : value.toPlainString();
	}

	public static String formatDecimal(BigDecimal value) {
		// Null formats as "0.00", and there are always two decimals.
		return new DecimalFormat("0.00").format(value == null ? BigDecimal.ZERO : value);
	}

	/**
	 * 秒数格式化为 分:秒 或 时:分:秒
	 */
	public static String formatDuration(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// Example: 3725 seconds gives h=1, m=2, s=5, printed as "1:02:05"; 65 seconds gives
		// "01:05" with no hour part.
		int h = seconds / 3600;
		int m = seconds % 3600 / 60;
		int s = seconds % 60;
		if (h > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
		}
		return String.format(Locale.US, "%02d:%02d", m, s);
	}

	public static boolean isImageUrl(String url) {
		if (isEmpty(url)) {
			return false;
		}
		// The query string is cut off before the extension is tested, ignoring case.
		String path = substringBefore(url, "?").toLowerCase(Locale.US);
		return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
				|| path.endsWith(".gif") || path.endsWith(".bmp") || path.endsWith(".webp");
	}

	public static boolean isFileMissing(String path) {
		return isEmpty(path) || !new File(path).exists();
	}

	public static String fromInputStream(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			// All bytes are collected first and then decoded as UTF-8 in one step, so multi-byte
			// characters are not split across buffers.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// A read error prints a stack trace and returns null; the stream is closed in every
			// case.
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static int dip2px(Context context, int dip) {
		// Adds 0.5 before truncating to round to the nearest pixel.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, int dip) {
		return dip2px(context, dip);
	}

	// ---------------- 时间 ----------------

	/** 当前时间，格式 yyyy-MM-dd HH:mm:ss */
	public static String getCurrentTime() {
		return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date());
	}

	public static String getCurrentTimeStr() {
		return getCurrentTime();
	}

	public static String now() {
		return getCurrentTime();
	}

	/** 当前日期，格式 yyyy-MM-dd */
	public static String currentDate() {
		return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
	}

	/**
	 * 两个时间相差的秒数（end - start）；无法识别的时间按 1970 年算
	 */
	public static long timeDiff(Object start, Object end) {
		Date s = toDate(start);
		Date e = toDate(end);
		// An unreadable time counts as epoch 0, so if one side is null the result is the other
		// side's full distance from epoch.
		long st = s == null ? 0 : s.getTime();
		long et = e == null ? 0 : e.getTime();
		// Integer division truncates toward zero and drops partial seconds.
		return (et - st) / 1000;
	}

	public static long getSecondsDiff(Date start, Date end) {
		return timeDiff(start, end);
	}

	public static String formatDate(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
	}

	public static String formatTime(Object time) {
		Date date = toDate(time);
		return date == null ? "" : formatDate(date);
	}

	/**
	 * 以友好的方式显示时间：刚刚、几分钟前、几小时前、昨天、前天、几天前，更早的显示日期
	 */
	public static String friendlyTime(Object time) {
		Date date = toDate(time);
		if (date == null) {
			return "";
		}
		// diff is in seconds: under 60 shows 刚刚, and under 3600 shows whole minutes, so 150
		// seconds ago gives "2分钟前".
		long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (diff < 60) {
			return "刚刚";
		}
		if (diff < 3600) {
			return diff / 60 + "分钟前";
		}
		Calendar today = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		// Counts calendar days, so a time two hours ago that was before midnight shows as 昨天, not
		// as hours ago.
		int days = daysBetween(then, today);
		if (days == 0) {
			return diff / 3600 + "小时前";
		}
		if (days == 1) {
			return "昨天";
		}
		if (days == 2) {
			return "前天";
		}
		// 3 to 10 days shows "N天前"; older times show the date only.
		if (days <= 10) {
			return days + "天前";
		}
		return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
	}

	public static String formatFriendlyTime(Object time) {
		return friendlyTime(time);
	}

	/**
	 * The clones keep the callers' calendars untouched while both are reset to midnight; rounding
	 * absorbs a daylight-saving hour.
	 */
	private static int daysBetween(Calendar from, Calendar to) {
		Calendar a = (Calendar) from.clone();
		Calendar b = (Calendar) to.clone();
		for (Calendar c : new Calendar[] { a, b }) {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		}
		return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000d);
	}

	/**
	 * Date、毫秒数或 yyyy-MM-dd[ HH:mm[:ss]] 字符串转为日期
	 */
	static Date toDate(Object time) {
		if (time == null) {
			return null;
		}
		if (time instanceof Date) {
			return (Date) time;
		}
		if (time instanceof Number) {
			return new Date(((Number) time).longValue());
		}
		String str = time.toString().trim();
		if (str.length() == 0) {
			return null;
		}
		// Ten or more digits are read as epoch milliseconds; shorter digit strings fall through to
		// the text patterns.
		if (str.matches("\\d{10,}")) {
			return new Date(Long.parseLong(str));
		}
		// Patterns are tried from most to least specific, and the first one that parses wins.
		for (String pattern : new String[] { TIME_PATTERN, "yyyy-MM-dd HH:mm", DATE_PATTERN }) {
			try {
				return new SimpleDateFormat(pattern, Locale.US).parse(str);
			} catch (ParseException ignored) {
			}
		}
		return null;
	}
}
