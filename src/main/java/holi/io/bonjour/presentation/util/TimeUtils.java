package holi.io.bonjour.presentation.util;

import java.util.Calendar;

/**
 * Time-of-day comparisons that ignore the date part.
 */
public class TimeUtils {

	/**
	 * True when the hour and minute of date come strictly after those of reference, whatever their
	 * days: 08:00 against 07:30 gives true, 08:00 against 08:00 gives false. Seconds are ignored, as
	 * alarm times are set to the minute.
	 */
	public static boolean isAfterTime(Calendar date, Calendar reference) {
		return minutesOfDay(date) > minutesOfDay(reference);
	}

	private static int minutesOfDay(Calendar calendar) {
		return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
	}
}
