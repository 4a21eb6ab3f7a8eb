/*
 * Splits M3U8 tag lines into their values. parseAttributes walks the text after the first colon
 * one character at a time through a small state machine. Its states share an AttributeContext that
 * collects the current name and value and stores each finished pair in insertion order.
 * parseUnnamedAttribute handles tags that carry a single bare value.
 */
package com.calbeto.manifest.hls;

import java.util.LinkedHashMap;
import java.util.Map;

public class M3U8AttributeParser {

	/**
	 * With no colon, indexOf gives -1, so this returns 0 and the whole line is parsed as
	 * attributes.
	 */
	private static int attributeStartIndex(String tagString) {
		return tagString.indexOf(":") + 1;
	}

	/** Parses an M3U8 line separating the name/value pairs in the attribute list into a map for processing. */
	public static Map<String, String> parseAttributes(final String tagString) {
		ParseState state = ParseState.name;
		AttributeContext context = new AttributeContext();

		final int i = attributeStartIndex(tagString);
		for (int j = i; j < tagString.length(); j++) {
			state = state.processChar(tagString.charAt(j), context);
		}
		// The last pair has no trailing comma to trigger a store, so it is flushed here. For
		// METHOD=AES-128,URI="a,b" the map holds METHOD=AES-128 and URI=a,b.
		context.store();
		return context.getAttributes();
	}

	/** Parse attribute between a colon and a comma or end of line. */
	public static String parseUnnamedAttribute(String tagString) {
		// For "#EXTINF:9.009," the result is "9.009"; text without a colon is only trimmed.
		int indexColon = tagString.indexOf(":");
		if (indexColon != -1) {
			tagString = tagString.substring(indexColon + 1).trim();
			if (tagString.endsWith(",")) {
				tagString = tagString.substring(0, tagString.length() - 1);
			}
		}
		return tagString.trim();
	}

	private static class AttributeContext {
		private final Map<String, String> attributes = new LinkedHashMap<>();

		private StringBuilder name = new StringBuilder();
		private StringBuilder value = new StringBuilder();

		public void appendName(char c) {
			name.append(c);
		}

		public void appendValue(char c) {
			value.append(c);
		}

		public Map<String, String> getAttributes() {
			return attributes;
		}

		public void store() {
			// Pairs with an empty name are dropped. A repeated name overwrites the earlier value
			// but keeps its first position in the map.
			if (name.length() > 0) {
				attributes.put(name.toString(), value.toString());
			}
			name = new StringBuilder();
			value = new StringBuilder();
		}
	}

	private enum ParseState {

		name {
			@Override
			public ParseState processChar(char c, AttributeContext context) {
				if (c == '=') {
					return startingValue;
				} else if (c == ',') {
					context.store();
				} else {
					context.appendName(c);
				}
				return name;
			}
		},
		startingValue {
			@Override
			public ParseState processChar(char c, AttributeContext context) {
				if (c =='\"') {
					return quotedValue;
				} else if (c == ',') {
					context.store();
					return name;
				} else {
					context.appendValue(c);
				}
				return unquotedValue;
			}
		},
		quotedValue {
			@Override
			public ParseState processChar(char c, AttributeContext context) {
				// Commas between the quotes stay part of the value. After the closing quote the
				// state falls back to unquoted, so anything before the next comma is appended too.
				if (c == '\"') {
					return unquotedValue;
				}
				context.appendValue(c);
				return quotedValue;
			}
		},
		unquotedValue {
			@Override
			public ParseState processChar(char c, AttributeContext context) {
				if (c == ',') {
					context.store();
					return name;
				} else {
					context.appendValue(c);
				}
				return unquotedValue;
			}
		};

		public abstract ParseState processChar(char c, AttributeContext context);
	}

}
