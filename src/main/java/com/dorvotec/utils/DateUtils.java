/*
 * Formats dates as yyyy-MM-dd or yyyy-MM-dd HH:mm and parses the date form. Each call builds a new
 * SimpleDateFormat, so no instance is shared across threads.
 */
package com.dorvotec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

	public static String format(Date date) {
		return formatDate(date);
	}

	public static String formatDate(Date date) {
		// Locale.US keeps the digits ASCII whatever the device language.
		return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
	}

	public static String formatTime(Date date) {
		return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(date);
	}

	/**
	 * @return null when text is not a "yyyy-MM-dd" date
	 */
	public static Date parseDate(String text) {
		try {
			// Text after a valid leading date is not checked.
			return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
