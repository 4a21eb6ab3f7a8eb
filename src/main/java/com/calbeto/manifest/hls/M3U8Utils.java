package com.calbeto.manifest.hls;

import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;

/**
 * Static helpers for manifest text: reading the number after a slash in a tag, rendering decimals,
 * and writing groups of lines.
 */
class M3U8Utils {
	/**
	 * @param tag tag with a denominator like ":0.563/14.22"
	 * @return the value of the denominator "14.22" or Zero if it's not there
	 */
	protected static BigDecimal extractDenominatorInTag(String tag) {

		if ( tag == null ) {
			return BigDecimal.ZERO;
		}

		int index = tag.indexOf('/');
		if (index < 0) {
			return BigDecimal.ZERO;
		}
		String denominatorText = tag.substring(index + 1);
		if (denominatorText.isEmpty()) {
			return BigDecimal.ZERO;
		}
		// Text after the slash that is not a decimal makes BigDecimal throw NumberFormatException.
		return new BigDecimal(denominatorText);
	}
	
	static String format(BigDecimal decimal) {
		if ( decimal == null ) {
			return "0";
		}
		String s = decimal.toString();
		// Only the exact text "0.000" collapses to "0"; "0.00" prints as is.
		if ( s.equals("0.000") ) {
			return "0";
		}
		return s;
	}

	static void write(Writer writer, BigDecimal decimal) throws IOException {
		writer.write(format(decimal));
	}

	static void writeLines(Writer writer, Iterable<?>... iterables) throws IOException {
		for (Object obj : Iterables.concat(iterables)) {
			// The newline goes before each item, so output starts with a line break and has none
			// after the last item.
			writer.write("\n");
			writer.write(obj.toString());
		}
	}
}
