/*
 * String helpers for M3U8 tag lines: they name the tag, take the text after its colon, and split
 * comma-separated KEY=VALUE attributes into a map.
 */
package com.calbeto.pdk.renderer.parsers.m3u8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class M3U8ParseUtils {
	/**
	 * '#EXT-X-KEY:METHOD=AES' yields EXT-X-KEY, '#EXTM3U' yields EXTM3U, and a line without a
	 * leading # yields null.
	 */
	public String findLineIdentifier(String line) {
		String elementIdentifier = null;

		if (line.startsWith("#")) {
			if (line.contains(":"))
				elementIdentifier = line.substring(1, line.indexOf(':'));
			else
				elementIdentifier = line.substring(1);
		}

		return elementIdentifier;
	}

	public String findLineParams(String line) {
		// With no colon, indexOf gives -1, so the whole line is returned.
		return line.substring(line.indexOf(':') + 1);
	}

	public Map<String, String> makeKeyValueMap(String params) {
		Map<String, String> keyValMap = new HashMap<String, String>();
		String[] keyValuePrams = params.split(",");

		// Each key is the text before its first '=', so 'X=a=b' maps X to 'a=b'; a repeated key
		// keeps the last value.
		for (String kvp : keyValuePrams) {
			int equalsindex = kvp.indexOf("=");

			String key = kvp.substring(0, equalsindex);
			String val = kvp.substring((equalsindex + 1), kvp.length());

			keyValMap.put(key, val);
		}

		return keyValMap;
	}

	public Map<String, String> makeKeyValueMap(String params, int offset) {
		Map<String, String> keyValMap = new HashMap<String, String>();
		String[] keyValuePrams = params.split(",");
		ArrayList<String> keyValuePramsList = new ArrayList<String>();

		StringBuilder tmp = new StringBuilder();
		// Pieces from index offset onward are joined back with commas into one pair, which keeps
		// commas inside the last value: 'A=1,URI=x,y' with offset 1 gives A to 1 and URI to 'x,y'.
		for (int i = 0; i < keyValuePrams.length; i++) {
			String kvp = keyValuePrams[i];

			if (i == offset) {
				tmp.append(kvp);
				continue;
			}

			if (i >= offset) {
				tmp.append(",");
				tmp.append(kvp);
				continue;
			}

			keyValuePramsList.add(kvp);
		}

		keyValuePramsList.add(tmp.toString());

		for (String kvp : keyValuePramsList) {
			int equalsindex = kvp.indexOf("=");

			String key = kvp.substring(0, equalsindex);
			String val = kvp.substring((equalsindex + 1), kvp.length());

			keyValMap.put(key, val);
		}

		return keyValMap;
	}
}
