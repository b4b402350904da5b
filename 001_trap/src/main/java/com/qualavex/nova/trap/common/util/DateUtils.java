package com.qualavex.nova.trap.common.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formatting helpers for the reports.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * Formats the time stamp as day, three-letter month and two-digit year, e.g. 12-Dec-26.
	 */
	public static String convertToDDMMMYYFormat(Timestamp timestamp) {
		// A new formatter per call, as SimpleDateFormat is not thread-safe; English fixes the
		// month names.
		return new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH).format(timestamp);
	}
}
