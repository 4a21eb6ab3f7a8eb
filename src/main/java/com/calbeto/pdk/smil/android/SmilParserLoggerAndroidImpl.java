/*
 * Sends SMIL parse errors and warnings to the Android log, at ERROR and WARN priority
 * respectively.
 */
package com.calbeto.pdk.smil.android;

import android.util.Log;

import com.calbeto.pdk.smil.api.shared.SmilParseLogger;

public class SmilParserLoggerAndroidImpl implements SmilParseLogger
{
  @Override
  public void error(String message, String file, String tag)
  {
    // The log tag is the file and the tag joined by one space; the message is written unchanged.
    Log.println(Log.ERROR,file+" "+tag,message);
  }

  @Override
  public void warn(String message, String file, String tag)
  {
    Log.println(Log.WARN,file+" "+tag,message);
  }

}
