/*
 * Holds link href, target, alt text, base URL and an initially empty list of click tracking URLs.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.List;

public class HyperLink {
  public List<String> clickTrackingUrls = new ArrayList();
  public String href;
  public String target;
  public String alt;
  public String baseURL;
}
