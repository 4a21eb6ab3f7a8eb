/*
 * Logging contract for parse problems at two levels, error and warn, each given a message plus the
 * file and tag it concerns.
 */
package com.calbeto.pdk.smil.api.shared;

public interface SmilParseLogger
{
  public void error(String message, String file, String tag);
  public void warn(String message, String file, String tag);
}
