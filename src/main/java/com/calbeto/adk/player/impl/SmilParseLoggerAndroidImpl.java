/*
 * Sends SMIL parse errors and warnings to the Android log at error and warn level. Each entry is
 * tagged with sourceLabel and prefixed with the method name.
 */
package com.calbeto.adk.player.impl;

import android.util.Log;

import com.calbeto.pdk.smil.api.shared.SmilParseLogger;

public class SmilParseLoggerAndroidImpl implements SmilParseLogger {

	@Override
	public void error(String method, String message, String sourceLabel) {
		Log.e(sourceLabel, method + " " + message);
	}

	@Override
	public void warn(String method, String message, String sourceLabel) {
		Log.w(sourceLabel, method + " " + message);
	}
}
