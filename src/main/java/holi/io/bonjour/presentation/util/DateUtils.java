package holi.io.bonjour.presentation.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Alarm times are kept as "HH:mm" strings, alarm timestamps are in seconds,
 * and dates exchanged with the server look like "yyyy-MM-dd'T'HH:mm:ss".
 */
public class DateUtils {

	/**
	 * Accepted shapes for ISO input, longest first. Anything after the matched part (fraction of a
	 * second, "Z", "+02:00") is ignored, so the wall-clock date and time are kept as written.
	 */
	private static final String[] ISO_PATTERNS = {
			"yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm",
			"yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd"
	};

	/**
	 * Formats the calendar's instant in the calendar's own time zone. Uses Locale.US so the digits
	 * stay ASCII, since the result is sent to the server.
	 */
	public static String formatDate(String pattern, Calendar calendar) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}

	/**
	 * Turns a timestamp in seconds into the local "HH:mm" alarm time, e.g. 1500000000 at UTC gives
	 * "02:40".
	 */
	public static String formatTime(long timestampSeconds) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
		return format.format(new Date(timestampSeconds * 1000L));
	}

	/**
	 * Re-formats an ISO date with the given pattern, e.g. "1980-05-17T00:00:00.000Z" with
	 * "yyyy-MM-dd'T'HH:mm:ss" gives "1980-05-17T00:00:00". null gives null; text that is not an ISO
	 * date is returned unchanged.
	 */
	public static String formatIsoWithPattern(String iso, String pattern) {
		Calendar calendar = parseIso(iso);
		if (calendar == null) {
			return iso;
		}
		return formatDate(pattern, calendar);
	}

	/**
	 * Short numeric date for display, e.g. "2017-03-05T10:00:00" gives "05/03/2017". null gives "";
	 * text that is not an ISO date is returned unchanged.
	 */
	public static String formatIsoDate(String iso) {
		Calendar calendar = parseIso(iso);
		if (calendar == null) {
			return StringUtils2.nullToEmpty(iso);
		}
		return formatDate("dd/MM/yyyy", calendar);
	}

	/**
	 * Long date in the device language, e.g. "2017-03-05T10:00:00" gives "March 5, 2017" in English
	 * and "5 mars 2017" in French. null gives ""; text that is not an ISO date is returned unchanged.
	 */
	public static String formatLocalizedDate(String iso) {
		Calendar calendar = parseIso(iso);
		if (calendar == null) {
			return StringUtils2.nullToEmpty(iso);
		}
		return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(calendar.getTime());
	}

	/**
	 * Parses an ISO date into a new local Calendar. null or text that is not an ISO date gives the
	 * current date and time.
	 */
	public static Calendar parseIsoCalendar(String iso) {
		Calendar calendar = parseIso(iso);
		return calendar != null ? calendar : Calendar.getInstance();
	}

	/**
	 * Whole years from the ISO birthdate to today; the year is counted only once the birthday has
	 * passed. null, text that is not an ISO date or a future date gives 0.
	 */
	public static int getAgeYears(String isoBirthdate) {
		Calendar birth = parseIso(isoBirthdate);
		if (birth == null) {
			return 0;
		}
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		if (month < 0 || (month == 0 && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return Math.max(age, 0);
	}

	/**
	 * Epoch milliseconds of the "HH:mm" time on the day dayOffset days from today (0 = today), with
	 * seconds and milliseconds at zero.
	 */
	public static long getMillisAtTime(String time, int dayOffset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, dayOffset);
		calendar.set(Calendar.HOUR_OF_DAY, hourPart(time));
		calendar.set(Calendar.MINUTE, minutePart(time));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Hour of an "HH:mm" time, e.g. "07:30" gives 7. A malformed time gives 0.
	 */
	public static int hourPart(String time) {
		int[] parts = parseTime(time);
		return parts == null ? 0 : parts[0];
	}

	/**
	 * Minute of an "HH:mm" time, e.g. "07:30" gives 30. A malformed time gives 0.
	 */
	public static int minutePart(String time) {
		int[] parts = parseTime(time);
		return parts == null ? 0 : parts[1];
	}

	/**
	 * Minutes since midnight of an "HH:mm" time, e.g. "08:00" gives 480. A malformed time gives 0.
	 */
	public static int parseTimeToMinutes(String time) {
		return hourPart(time) * 60 + minutePart(time);
	}

	/**
	 * Index of tomorrow's weekday counted from Monday: 0 for Monday up to 6 for Sunday.
	 */
	public static int getTomorrowDayOfWeek() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); Monday (2) must map to 0.
		return (tomorrow.get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	/**
	 * Returns {hour, minute} of "H:mm" / "HH:mm" (a trailing ":ss" is ignored), or null when the
	 * text is null, not numeric or out of range.
	 */
	private static int[] parseTime(String time) {
		if (time == null) {
			return null;
		}
		String[] parts = time.trim().split(":");
		if (parts.length < 2) {
			return null;
		}
		try {
			int hour = Integer.parseInt(parts[0].trim());
			int minute = Integer.parseInt(parts[1].trim());
			if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
				return null;
			}
			return new int[] {hour, minute};
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Parses the leading ISO date of the text as local time, or returns null.
	 */
	private static Calendar parseIso(String iso) {
		if (iso == null) {
			return null;
		}
		String text = iso.trim();
		for (String pattern : ISO_PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text, position);
			if (date != null && position.getErrorIndex() < 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				return calendar;
			}
		}
		return null;
	}
}
