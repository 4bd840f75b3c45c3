/*
 * Generates inclusive integer ranges as lists, arrays or two-digit strings. intRangeArray builds
 * on intRange, and toStringArray turns a string list into an array for array-based APIs.
 */
package holi.io.bonjour.presentation.util;

import java.util.ArrayList;
import java.util.List;

public class RangeUtils {

	/**
	 * End is included when the step lands on it; (0, 59, 15) gives "00", "15", "30", "45". Step
	 * must be positive, or the loop never ends.
	 */
	public static List<String> zeroPaddedRange(int start, int end, int step) {
		List<String> range = new ArrayList<>();
		for (int i = start; i <= end; i+= step) {
			range.add(String.format("%02d", i));
		}
		return range;
	}

	public static List<String> zeroPaddedRange(int start, int end) {
		return zeroPaddedRange(start, end, 1);
	}

	public static List<Integer> intRange(int start, int end, int step) {
		List<Integer> range = new ArrayList<>();
		for (int i = start; i <= end; i += step) {
			range.add(i);
		}

		return range;
	}

	/**
	 * Size is end - start + 1, so (1, 3) gives [1, 2, 3]. end == start - 1 gives an empty array; a
	 * smaller end makes a negative size and throws.
	 */
	public static int[] intRangeArray(int start, int end) {
		int[] range = new int[end - start + 1];
		if (range.length > 0) {
			List<Integer> intRange = intRange(start, end, 1);
			for (int i = 0; i < range.length; i++) {
				range[i] = intRange.get(i);
			}
		}
		return range;
	}

	public static String[] toStringArray(List<String> list) {
		String[] strings = new String[list.size()];
		list.toArray(strings);
		return strings;
	}
}
