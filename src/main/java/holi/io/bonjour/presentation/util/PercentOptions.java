/*
 * Builds the percentage choices from 10 to 100 in steps of ten, once as ints and once as text
 * labels.
 */
package holi.io.bonjour.presentation.util;

import java.util.ArrayList;
import java.util.List;

public class PercentOptions {
	public static int[] percentValues() {
		int begin = 10;
		int end = 100;
		int[] values = new int[18];
		for (int i = 0; i < values.length && begin <= end; i++, begin += 10) {
			values[i] = begin;
		}

		return values;
	}

	public static List<String> percentLabels() {
		List<String> percentList = new ArrayList<>();
		// Produces ten labels, "10%" through "100%".
		for (int begin = 10; begin <= 100; begin += 10) {
			percentList.add(begin + "%");
		}
		return percentList;
	}
}
