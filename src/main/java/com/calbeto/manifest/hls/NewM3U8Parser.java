/*
 * Parses the text of an HLS variant playlist into an M3UVariant that holds an ordered list of
 * M3USegment objects. parseVariant reads the input one line at a time with a Scanner and sends
 * each recognised tag to a helper. Playlist-level tags set fields on the variant. Segment-level
 * tags (discontinuity, key, cue markers, ad and slate durations) collect on a pending segment.
 * That segment is appended only when an #EXTINF line and the URL line after it have been read.
 * Relative segment and key URLs are resolved against the playlist URL, and a master playlist or a
 * LIVE playlist type stops parsing with a ValidationException.
 */
package com.calbeto.manifest.hls;

import static com.calbeto.manifest.hls.M3U8AttributeParser.parseAttributes;
import static com.calbeto.manifest.hls.M3U8AttributeParser.parseUnnamedAttribute;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.calbeto.module.exception.ValidationException;

import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewM3U8Parser {

	private static final Logger log = LoggerFactory.getLogger(NewM3U8Parser.class);

	/**
	 *	Lines that are skipped entirely while parsing.
	 */
	private static final Set<String> IGNORED_LINES = ImmutableSet.of("#EXTM3U");

	/**
	 *	IDs for the ID key.  We will treat these as non-case-sensitive.
	 */
	private static final Set<String> ID_KEYS = ImmutableSet.of("id", "breakid");

	/**
	 *	Types for the type key.  We will treat these as non-case-sensitive.
	 */
	private static final Set<String> TYPE_KEYS = ImmutableSet.of("type");

	/**
	 *	Durations for the duration key.
	 */
	private static final Set<String> DURATION_KEYS = ImmutableSet.of("duration");

	/**
	 * Runs when a cue-in tag is read. If the last appended segment is not within an ad avail, it
	 * walks the segments from newest to oldest and marks each as part of an avail with zero
	 * elapsed time and zero duration. The walk stops at the first segment that is already within
	 * an avail or is flagged as the first content after one. An empty playlist is left unchanged.
	 */
	private static void checkForCueInWithCueOut(M3UVariant variant) {
		List<M3USegment> segmentPlaylist = variant.getSegmentPlaylist();
		if(!segmentPlaylist.isEmpty()) {
			if(!Iterables.getLast(segmentPlaylist).withinAdAvail()) {
				List<M3USegment> reversed = Lists.reverse(segmentPlaylist);
				for(M3USegment segment: reversed) {
					AdAvailInfo adInfo = segment.getAdAvailInfo();
					if(segment.withinAdAvail() || adInfo.getIsFirstContentSegmentAfterAvail()) {
						return;
					} else {
						adInfo.setIsSegmentPartOfAvail();
						adInfo.setElapsedTime(BigDecimal.ZERO);
						adInfo.setDuration(BigDecimal.ZERO);
					}
				}
			}
		}
	}

	/**
	 * Reads the number that follows "propertyName=" up to the next comma or the end of the string.
	 * For example, "ElapsedTime=5.5,Duration=30" with "Duration" gives 30. An absent name returns
	 * -1, which callers treat as a failure. Non-numeric text throws NumberFormatException.
	 */
	protected static BigDecimal extractNumericPartOfProperty(String value, String propertyName) {
		int start = getNumericPartStartIndexOfProperty(value, propertyName);

		if (start == -1) {
			return new BigDecimal(-1);
		}

		int length = value.length();
		StringBuilder builder = new StringBuilder();

		while (start < length && value.charAt(start) != ',') {
			builder.append(value.charAt(start));
			start++;
		}

		return new BigDecimal(builder.toString());
	}

	/**
	 * Drops the first two characters, such as a 0x prefix, and parses the rest as base 16.
	 */
	private static BigInteger fromHex(String number) {
		return new BigInteger(number.substring(2), 16);
	}

	static String getAbsoluteUrl(String variantUrl, String componentUrl) {

		if (componentUrl == null) {
			return null;
		}

		// trim query params if there are any:
		int queryIndex = variantUrl.indexOf("?");
		// The query is removed first so that slashes inside it are not taken for path separators.
		String baseUrlNoQuery = queryIndex == -1 ? variantUrl : variantUrl.substring(0, queryIndex);

		int schemeIndex = baseUrlNoQuery.indexOf("://");

		// index of the second slash of "://"
		int minimumWithoutSlashIndex = schemeIndex + 2;
		int lastSlashIndex = baseUrlNoQuery.lastIndexOf('/');

		if ((schemeIndex == -1 && lastSlashIndex != -1) || lastSlashIndex > minimumWithoutSlashIndex) {
			baseUrlNoQuery = baseUrlNoQuery.substring(0, lastSlashIndex);
		}

		if (!componentUrl.contains("://")) {
			if (componentUrl.startsWith("/") && schemeIndex != -1) {
				// A host-relative path keeps only scheme and host, cut at the first slash after
				// "://".
				int hostEndIndex = baseUrlNoQuery.indexOf('/', schemeIndex + 3);
				String hostUrl = hostEndIndex == -1 ? baseUrlNoQuery : baseUrlNoQuery.substring(0, hostEndIndex);
				return hostUrl + componentUrl;
			}
			return baseUrlNoQuery + "/" + componentUrl;
		}

		return componentUrl;

	}

	/**
	 * Uses the first occurrence of the name anywhere in the string, including inside a longer
	 * name, and assumes exactly one character, the '=', sits between name and value.
	 */
	private static int getNumericPartStartIndexOfProperty(String value, String propertyName) {
		if (value.contains(propertyName)) {

			// + 1 is for the '=' that comes after the property name.
			int beginningOfNumberOffset = propertyName.length() + 1;
			int indexOfProperty = value.indexOf(propertyName);

			return indexOfProperty + beginningOfNumberOffset;
		} else {
			return -1;
		}
	}

	private static boolean hasKey(String key) {
		// Any non-null value counts as a key except the literal "NONE".
		return key != null && !key.equals("NONE");
	}

	private static boolean isVerboseCueOutCont(String line) {
		// The verbose cue-out-cont form is recognised only when both property names appear.
		return line.contains("ElapsedTime") && line.contains("Duration");
	}

	private static boolean matchesCueContinue(String line) {
		return M3U8Tag.ext_x_cue_out_cont.matches(line);
	}

	private static boolean matchesCueIn(String line) {
		return M3U8Tag.ext_x_cue_in.matches(line);
	}

	private static boolean matchesCueOut(String line) {
		// Either the cue tag or the cue-out tag starts an avail.
		return M3U8Tag.ext_x_cue.matches(line)
				|| M3U8Tag.ext_x_cue_out.matches(line);
	}

	private static boolean matchesTpAdDuration(String line) {
		return M3U8Tag.ext_x_tp_ad_duration.matches(line);
	}

	private static boolean matchesTpSlateDuration(String line) {
		return M3U8Tag.ext_x_tp_slate_duration.matches(line);
	}

	/**
	 * Accepts a verbose form "ElapsedTime=..,Duration=.." or a compact form "elapsed/duration",
	 * optionally followed by ",BREAKID=id". For example, "10.5/30,BREAKID=7" splits into
	 * ["10.5","30","7"], which gives elapsed 10.5, duration 30 and manifest id 7. Any other form
	 * leaves both values at -1 and throws.
	 */
	private static void parseCueContinue(M3USegment segment, String line) {
		AdAvailInfo adAvailInfo = segment.getAdAvailInfo();
		adAvailInfo.setIsSegmentPartOfAvail();

		BigDecimal elapsedTime = new BigDecimal(-1);
		BigDecimal duration = new BigDecimal(-1);

		String attr = parseUnnamedAttribute(line);

		if (isVerboseCueOutCont(attr)) {
			elapsedTime = extractNumericPartOfProperty(attr, "ElapsedTime");
			duration = extractNumericPartOfProperty(attr, "Duration");
		} else if (attr.indexOf("/") > -1) {
			String[] values = attr.split("/|,BREAKID=");

			// With more than three parts only the first two are read, and no manifest id is set.
			if (values.length > 3) {
				log.warn("Unknown attributes in cue-out-continune entry: {}", line);
			}

			elapsedTime = new BigDecimal(values[0]);
			duration = new BigDecimal(values[1]);

			if (values.length == 3) {
				adAvailInfo.setManifestId(Long.valueOf(values[2]));
			}
		}

		// -1 marks "not found", so an explicit value of -1 is rejected as well.
		if (elapsedTime.compareTo(new BigDecimal(-1)) == 0 || duration.compareTo(new BigDecimal(-1)) == 0) {
			throw new NumberFormatException("Cannot parse #EXT-X-CUE-OUT-CONT tag: " + attr);
		}

		adAvailInfo.setElapsedTime(elapsedTime);
		adAvailInfo.setDuration(duration);
	}

	/**
	 * Marks the segment as the first of an avail and reads its attributes with keys lowercased.
	 * Type, id/breakid and duration keys set their fields. An attribute with a blank value has its
	 * key parsed as a bare duration number. When several duration attributes appear, the last one
	 * read wins.
	 */
	private static void parseCueOut(M3USegment segment, String line) {
		AdAvailInfo adAvailInfo = segment.getAdAvailInfo();
		adAvailInfo.setIsSegmentPartOfAvail();
		adAvailInfo.setIsFirstAvailSegment();

		for (Entry<String, String> entry : parseAttributes(line).entrySet()) {
			String key = entry.getKey().toLowerCase();

    		if (TYPE_KEYS.contains(key)) {
			    adAvailInfo.setType(entry.getValue());
			} else if (ID_KEYS.contains(key)) {
				adAvailInfo.setId(entry.getValue());
			} else if (DURATION_KEYS.contains(key.toLowerCase())) {
				adAvailInfo.setDuration(new BigDecimal(entry.getValue()));
			} else if (entry.getValue().trim().isEmpty()) {
			    adAvailInfo.setDuration(new BigDecimal(entry.getKey()));
			}
		}

		// Elapsed time starts at zero on the first segment of an avail.
		adAvailInfo.setElapsedTime(BigDecimal.ZERO);
	}

	/**
	 * Splits on colons and commas, so "#EXTINF:9.009,Title" gives ["#EXTINF","9.009","Title"]. A
	 * title that contains a comma or colon yields more parts; only the first part is kept as the
	 * title, and a warning is logged.
	 */
	private static void parseExtInf(M3USegment segment, String inputLine) {
		String[] values = inputLine.split(":|,");

		if (values.length < 2) {
			log.warn("Parsed too few values from the #EXTINF line; there "
					+ "is apparently no duration.  Number of values: {}, "
					+ "input line: {}", values.length, inputLine);
		}

		if (values.length >= 2) {
			segment.setDuration(new BigDecimal(values[1]));
		}

		if (values.length >= 3) {
			segment.setTitle(values[2]);
		}

		if (values.length > 3) {
			log.warn("Parsed too many values from the #EXTINF line.  Number "
			        + "of values: {}, input line: {}", values.length, inputLine);
		}

	}

	/**
	 * Builds the wall-clock fields in GMT, then subtracts the offset. For "+02:30",
	 * timezoneMinutes is 150, and 150*60*1000 ms are removed to reach UTC. A "Z" or absent zone
	 * means no shift.
	 */
	private static Date parseProgramDateTime(String line) throws ParseException {
		Matcher matcher = M3UVariant.XS_DATE_TIME_PATTERN.matcher(line);

		if (!matcher.matches()) {
			throw new java.text.ParseException("Invalid date/time format: " + line, 0);
		}
		int timezoneMinutes = 0;
		if (matcher.group(9) != null && !matcher.group(9).equalsIgnoreCase("Z")) {
			timezoneMinutes = Integer.parseInt(matcher.group(12)) * 60; // hour
			timezoneMinutes += Integer.parseInt(matcher.group(13)); // minutes
			if (matcher.group(11).equals("-")) {
				timezoneMinutes *= -1;
			}
		}
		Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		// Clearing matters because otherwise fields that are not set, such as milliseconds, would
		// keep the current time's values.
		calendar.clear();
		// year
		calendar.set(Integer.parseInt(matcher.group(1)),
				// month (starts at 0 for java.util.Date)
				Integer.parseInt(matcher.group(2)) - 1,
				// day of month
				Integer.parseInt(matcher.group(3)),
				// hour (24 format)
				Integer.parseInt(matcher.group(4)),
				// minute
				Integer.parseInt(matcher.group(5)),
				// second
				Integer.parseInt(matcher.group(6)));
		if (matcher.group(8) != null && !matcher.group(8).isEmpty()) {
			// move the scale 3 places to the right to get millis
			calendar.set(Calendar.MILLISECOND, new BigDecimal("0." + matcher.group(8)).movePointRight(3).intValue());
		}
		long time = calendar.getTimeInMillis();
		if (timezoneMinutes != 0) {
			time -= timezoneMinutes * 60 * 1000;
		}
		return new Date(time);
	}

	/**
	 * Accepts only the compact "elapsed/duration" form. It stores the values in the ad fields or
	 * the slate fields, depending on which tag matched. A missing slash leaves the -1 markers in
	 * place and throws NumberFormatException.
	 */
	private static void parseTpAdSlateDuration(M3USegment segment, String line) {
		AdAvailInfo adAvailInfo = segment.getAdAvailInfo();

		BigDecimal elapsedTime = new BigDecimal(-1);
		BigDecimal duration = new BigDecimal(-1);

		boolean isTpAdDuration = matchesTpAdDuration(line);
		String tagName = isTpAdDuration ? M3U8Tag.ext_x_tp_ad_duration.getTagText() : M3U8Tag.ext_x_tp_slate_duration.getTagText();

		String attr = parseUnnamedAttribute(line);

		if (attr.indexOf("/") > -1) {
			String[] values = attr.split("/");

			if (values.length > 2) {
				log.warn("Unknown attributes in " + tagName + " entry: {}", line);
			}

			elapsedTime = new BigDecimal(values[0]);
			duration = new BigDecimal(values[1]);
		}

		if (elapsedTime.compareTo(new BigDecimal(-1)) == 0 || duration.compareTo(new BigDecimal(-1)) == 0) {
			throw new NumberFormatException("Cannot parse " + tagName + " tag: " + attr);
		}

		if (isTpAdDuration) {
			adAvailInfo.setTpAdElapsed(elapsedTime);
			adAvailInfo.setTpAdDuration(duration);
		} else {
			adAvailInfo.setTpSlateElapsed(elapsedTime);
			adAvailInfo.setTpSlateDuration(duration);
		}
	}

	/**
	 * The StringReader is closed once parsing returns or throws.
	 */
	public static M3UVariant parseVariant(String m3u8Url, String m3u8FileContents) {
		try(StringReader stringReader = new StringReader(m3u8FileContents)) {
			return parseVariant(m3u8Url, stringReader);
		}
	}

	/**
	 * Branches are tried in order and the first match wins. Lines matching none of them are kept
	 * as extra metadata.
	 */
	public static M3UVariant parseVariant(String m3u8Url, Reader m3u8Reader) {
		log.debug("Parsing variant response from URL {}", m3u8Url);

		M3UVariant variant = new M3UVariant(m3u8Url);

		// Pending segment: tags before an #EXTINF attach here until that #EXTINF completes it.
		M3USegment segment = new M3USegment();
		Scanner m3u8FileScanner = new Scanner(m3u8Reader);
		// Before the first #EXTINF, unknown lines belong to the variant; after it, they go to the
		// pending next segment.
		boolean addedSegment = false;
		M3UEncryptionInfo currentEncryptionInfo = null;

		while (m3u8FileScanner.hasNextLine()) {
			String line = m3u8FileScanner.nextLine();

			if (IGNORED_LINES.contains(line.trim())) {
				continue;
			}

			if(M3U8Tag.extinf.matches(line)) {
				parseExtInf(segment, line);
				segment.setByterange(null);
				// The line after #EXTINF is always taken as the segment URI. If #EXTINF is the
				// last line, Scanner throws NoSuchElementException.
				String nextLine = m3u8FileScanner.nextLine();
				segment.setUrl(getAbsoluteUrl(m3u8Url, nextLine));
				variant.appendM3USegment(segment);
				segment = new M3USegment();
				// The most recent key carries forward to every later segment until another key tag
				// replaces it.
				if (currentEncryptionInfo != null) {
					segment.setEncryptionInfo(currentEncryptionInfo);
				}
				addedSegment = true;
			} else if(M3U8Tag.ext_x_discontinuity.matches(line)) {
				segment.setDiscontinuity(true);
			} else if(M3U8Tag.ext_x_stream_inf.matches(line)) {
				throw new ValidationException(m3u8Url + " is a master M3U8, not a variant M3U8.");
			} else if(M3U8Tag.ext_x_endList.matches(line)) {
				variant.setHasEndTag(true);
			} else if(M3U8Tag.ext_x_version.matches(line)) {
				variant.setVersion(Integer.parseInt(parseUnnamedAttribute(line)));
			} else if(M3U8Tag.ext_x_targetDuration.matches(line)) {
				variant.setTargetDuration(Long.parseLong(parseUnnamedAttribute(line)));
			} else if(M3U8Tag.ext_x_key.matches(line)) {
				Map<String, String> attributes = parseAttributes(line);
				M3UEncryptionInfo encryptionInfo = new M3UEncryptionInfo();
				encryptionInfo.setEncryptionKeyUrl(getAbsoluteUrl(m3u8Url, attributes.get("URI")));
				encryptionInfo.setEncryptionKeyMethod(attributes.get("METHOD"));
				encryptionInfo.setInitializationVector(attributes.get("IV"));
				encryptionInfo.getInitializationVector();
				// The key applies to the pending segment and, through currentEncryptionInfo, to
				// every segment created after it.
				segment.setEncryptionInfo(encryptionInfo);
				currentEncryptionInfo = encryptionInfo;
			} else if(M3U8Tag.ext_x_media_sequence.matches(line)) {
				variant.setStartingSequence(new BigInteger(parseUnnamedAttribute(line)));
			} else if(M3U8Tag.ext_x_discontinuity_sequence.matches(line)) {
				variant.setDiscontinuitySequence(new BigInteger(parseUnnamedAttribute(line)));
			} else if(matchesCueOut(line)) {
				parseCueOut(segment, line);
			} else if(matchesCueContinue(line)) {
				parseCueContinue(segment, line);
			} else if(matchesTpAdDuration(line) || matchesTpSlateDuration(line)) {
				parseTpAdSlateDuration(segment, line);
			} else if(matchesCueIn(line)) {
				// Flags the pending segment, then back-fills avail markers on segments already
				// appended.
				segment.getAdAvailInfo().setIsFirstContentSegmentAfterAvail();
				checkForCueInWithCueOut(variant);
			} else if(M3U8Tag.ext_x_playlist_type.matches(line)) {
				String unnamedAttribute = parseUnnamedAttribute(line);
				try {
					// valueOf throws IllegalArgumentException for a name that is not an
					// HlsStreamType constant, which is reported as an unknown type.
					HlsStreamType streamType = HlsStreamType.valueOf(unnamedAttribute);
					if (HlsStreamType.LIVE.equals(streamType)) {
						throw new ValidationException(
								"The playlist type tag exists and has type 'LIVE', which is illegal.  " +
								"The playlist type tag should be absent if this is a live stream.");
					}
					variant.setStreamType(streamType);
				} catch (IllegalArgumentException e) {
					throw new ValidationException(
							"The content given to the parser has a playlist tag with an unknown type." +
							"  Line content: " + line);
				}
			} else if (M3U8Tag.ext_x_program_date_time.matches(line)) {
				String dateTimeString = parseUnnamedAttribute(line);
				Date dateTime = null;
				// An unparseable date is logged rather than thrown, and any earlier program
				// date-time on the variant is kept.
				try {
					dateTime = parseProgramDateTime(dateTimeString);
				} catch (java.text.ParseException e) {
					// an unparseable date is reported below
				}
				if (dateTime == null) {
					log.warn("{} does not contain a valid {} tag. Illegal date format: {}", m3u8Url,
							M3U8Tag.ext_x_program_date_time, dateTimeString);
				} else {
					variant.setProgramDateTime(dateTime);
				}
			} else {
				// Blank lines are dropped rather than stored as metadata.
				if(line.trim().length() > 0) {
					if(addedSegment) {
						segment.addExtraMetadata(line);
					} else {
						variant.addExtraMetadata(line);
					}
				}
			}
		}

		return variant;

	}

}
