/*
 * Image track reference: URL, MIME type defaulting to json, and zero dimensions.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class ImageTrack {
  public String MIMEtype = "json";
  public String URL;
  public Number height = Integer.valueOf(0);
  public Number width = Integer.valueOf(0);
}
