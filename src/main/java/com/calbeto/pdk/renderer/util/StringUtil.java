package com.calbeto.pdk.renderer.util;

/**
 * Shared string helpers for urls, word lists and time strings. It has no static state, so a new
 * instance can be created wherever it is needed.
 */
public class StringUtil
{
	/**
	 * Placeholders that escapeUrl swaps in and unescapeUrl swaps back out. A url that already
	 * holds either text will not round-trip unchanged.
	 */
	private final String tmpComma = "{comma}", tmpSemiC = "{semiC}";
	
	/**
	 *  Checks if a string contains any of the words provided.
	 *  @param str The string we wish to test.
	 *  @param words An array of words we wish to find in the str.
	 *  @return True if the string contains one of the words, false otherwise.
	 */
	public boolean contains(String str, String[] words) {
		// Starts searching at index 0 and ignores case.
		return this.contains(str, words, 0);
	}

	/**
	 * Replaces the , or, if there is none, the ; with {comma} or {semiC}, preparing the url for a risky operation.
	 * @param url The url to escape.
	 * @return The escaped url.
	 */
	public String escapeUrl(String url)
	{
		
		if (url != null) {
			// Only one separator is escaped. When a comma is present, semicolons are left as they
			// are.
			if (url.contains(",")) {
				url = url.replace(",", tmpComma);
			} else if (url.contains(";")) {
				url = url.replace(";", tmpSemiC);
			}
		}
		return url;
	}


	/**
	 * Checks if the referenced url is an RTMP type.
	 * @param url The url to check.
	 * @return True if the url is of RTMP type.
	 */
	public boolean isRTMP(String url) {
		if ( url == null || url.isEmpty() ) {
			return false;
		}
		return url.indexOf("rtmp") == 0;
	}

	/**
	 * Checks if the passed url is a relative url.
	 * @param url The url we wish to test.
	 * @return True if url is relative, false otherwise.
	 */
	public boolean isRelative(String url)
	{
		boolean isRelative = false;
		if (url != null && !url.isEmpty()) {
			int lastIn = url.indexOf("urn:");
			// A urn is treated as absolute even though it has no "://".
			if (lastIn == 0) {
				return false;
			}
			lastIn = url.indexOf("://");
			if ((lastIn > 6 || lastIn < 0)) {
				isRelative = true;
			}
		}
		return isRelative;
	}
	
	/**
	 *  Replaces any occurrence of the words provided in the passed str and replace it with replacement.
	 *  @param str The string to process.
	 *  @param words The words to replace.
	 *  @param replacement The value to replace the words with.
	 *  @return The processed string.
	 */
	public String replace(String str, String[] words, String replacement)
	{
		if (str == null || words ==null ||
			words.length == 0 || replacement == null)
		{
			return str;
		}
		int len = words.length;
		String pattern = "";
		for(int i = 0; i < len; i++) {
			if (!"".equals(pattern)) {
				pattern += "|";
			}
			pattern += words[i];
		}
		// The words are joined into a regular expression, so metacharacters in them act as regex
		// syntax, and "$" or "\" in the replacement are special too.
		return str.replaceAll(pattern, replacement);
	}

	/**
	 * Replaces any occurrence of a sequence of characters in a string with another sequence of characters
	 * @param str the string to make the replacement in
	 * @param oldStr the sequence to replace
	 * @param replacement the "replacer"
	 * @return the string after replacement
	 */
	public String replaceStr(String str, String oldStr, String replacement)
	{
		// Plain literal replacement. A null str throws.
		return str.replace(oldStr, replacement);
	}
	
	/**
	 * Replaces any occurrence of the list of strings in the words array with anther string.
	 * @param str The original string.
	 * @param words The strings to look for and replace.
	 * @param replacement The replacement string.
	 * @return A string with the replaced strings.
	 */
	public String replaceStrs(String str, String[] words, String replacement) {
		if (str == null || words == null ||
			words.length == 0 || replacement == null) {
				return str;
		}
		int len = words.length;
		String pattern = "";
		for( int i = 0; i < len; i++ ) {
			if (!"".equals(pattern)) {
				pattern += "|";
			}
			pattern += words[i];
		}
		// Same regex joining as replace(); "a|b" replaces either word.
		return str.replaceAll(pattern, replacement);
	}

	/**
	 * Converts time to milliseconds.
	 * Valid formats: 10ms, 10.31, 1:10.31, 1:1:10.31
	 * @param time The formatted time string we wish convert.
	 * @return The milliseconds value of the string as an int.
	 */
	public int timeToMillis(String time) {
		int ret = 0;
		
		if ( time != null ) {
			// if msec
			if ( time.indexOf("ms") > 0 ) {
				// "ms" must come after at least one character. "250ms" gives 250, and a
				// non-integer prefix throws NumberFormatException.
				ret = Integer.parseInt(time.substring(0, time.indexOf("ms")));
			} else {
				// For "1:10.31" the parts are 1 minute and 10.31 seconds, giving 60000 + 10310 =
				// 70310. With more than three parts nothing is added. A null time gives 0.
				String[] arr = time.split(":");
				int len = arr.length;
				for( int i = 0; i < len; i++ ) {
					String num = arr[i];
					// hours
					if (len == 3 && i == 0) 	ret += Integer.parseInt(num) * 1000 * 60 * 60;
					// mins
					if ((len == 3 && i == 1) || (len == 2 && i == 0))	ret += Integer.parseInt(num) * 1000 * 60;
					// secs
					if ((len == 3 && i == 2) || (len == 2 && i == 1) || (len == 1 && i == 0)) {
						// Only the seconds part may have a fraction. It is truncated to whole
						// milliseconds.
						ret += (int)(Double.parseDouble(num) * 1000);
					}
				}
			}
		}
		
		return ret;
	}

	/**
	 * Replaces the tmpComma or, if there is none, the tmpSemiC with the , or ; character, restoring the url.
	 * @param url The url to unescape.
	 * @return The unescaped url.
	 */
	public String unescapeUrl(String url)
	{
		if (url != null) {
			// This mirrors escapeUrl: only the comma placeholder is restored when it is present.
			if (url.contains(tmpComma)) {
				url = url.replace(tmpComma, ",");
			} else if (url.contains(tmpSemiC)) {
				url = url.replace(tmpSemiC, ";");
			}
		}
		return url;
	}

	/**
	 *  Overloaded contains function that takes the starting index as an argument; the search ignores case.
	 *  @param str The string we wish to test.
	 *  @param words An array of words we wish to find in the str.
	 *  @param startIdx The index to start searching from.
	 *  @return True if the string contains one of the words, false otherwise.
	 */
	public boolean contains(String str, String[] words, int startIdx) {
		return contains(str, words, startIdx, true);
	}
	/**
	 * Returns true on the first word found at or after startIdx. A null entry in words throws.
	 */
	public boolean contains(String str, String[] words, int startIdx, boolean ignoreCase) {
		boolean contains = false;
		if (str == null || words == null || words.length == 0) {
			return contains;
		}
		if (ignoreCase) {
			// Lowercasing uses the default locale, and each word is lowercased the same way below.
			str = str.toLowerCase();
		}
		int len = words.length;
		for(int i = 0; i < len; i++) {
			int idx = str.indexOf(ignoreCase?words[i].toLowerCase():words[i], startIdx);
			if (idx >= 0) {
				return true;
			}
		}
		return contains;
	}
}
