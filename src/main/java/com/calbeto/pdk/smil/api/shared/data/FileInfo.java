/*
 * Describes one media file choice with its URL, profile, type, dimensions, bitrate, and flags for
 * default and validity.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class FileInfo {
  public String type;
  public String URL = "";
  public String profile = "";
  /**
   * Numeric fields start at -1.0 as Doubles, not zero.
   */
  public Number bitrate = Double.valueOf(-1.0D);
  public Number height = Double.valueOf(-1.0D);
  public Number width = Double.valueOf(-1.0D);
  public boolean isDefault = false;
  public boolean valid = true;

  public FileInfo(boolean isDefault) {
    initialize(isDefault);
  }

  protected void initialize(boolean isDefault) {
    this.isDefault = isDefault;
  }
}
