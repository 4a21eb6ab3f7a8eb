/*
 * Maps each playlist tag name to an enum constant that carries a readable description.
 * getByIdentifier resolves a tag through a static map built once during class initialisation,
 * after every constant exists. The lookup is exact and case-sensitive. Identifiers hold no "#" or
 * ":", so callers must pass the bare tag name, for example "EXT-X-ENDLIST" and not
 * "#EXT-X-ENDLIST". Tags that are not listed resolve to null, so callers must handle null. Every
 * identifier is distinct, so each constant can be reached; a new constant that reuses an
 * identifier would silently replace the earlier one in the map. The descriptions serve as
 * documentation only, since no lookup uses them.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.enums;

import java.util.HashMap;
import java.util.Map;

public enum LineType {

  /**
   * The first argument is the tag name used as the lookup key; the second is free text returned by
   * getDescription.
   */
  AD_ID("EXT-X-VAST-ID", "Ad Id"),
  AD_TITLE("EXT-X-VAST-TITLE", "Title String"),
  AD_DESCRIPTION("EXT-X-VAST-DESCRIPTION", "Description String"),
  AD_ERROR("EXT-X-VAST-ERROR", "Error URL"),
  AD_START("EXT-X-VAST-VIDEO", "Ad Video Identifier"),
  /**
   * A second tag that shares AD_START's description but is a separate constant, so callers must
   * test for both to treat them alike.
   */
  AD_START2("ANVATO-AD-BREAK", "Ad Video Identifier"),
  /**
   * Distinct from EXT-X-VAST-VIDEO even though it starts with that name, because matching is on
   * the whole identifier and not on a prefix.
   */
  AD_VAST("EXT-X-VAST-VIDEO-MEDIA-FILE", "Ad Vast Identifier"),
  AD_VAST_PARAMS("EXT-X-VAST-VIDEO-AD-PARAMETERS", "Ad Vast Parameter Identifier"),
  TIMELINE_GAP("EXT-X-TP-SOURCE-TIMELINE-GAP", "Timeline Gap"),
  AD_TRACKING_CLICK_THROUGH("EXT-X-VAST-VIDEO-CLICK-THROUGH", "Click through tracking URL, goes into moreInfo href"),
  AD_TRACKING_CLICK_TRACKING("EXT-X-VAST-VIDEO-CLICK-TRACKING", "Click tracking URL"),
  AD_TRACKING_CUSTOM_CLICK("EXT-X-VAST-VIDEO-CUSTOM-CLICK", "Custom click through tracking, last one "),
  AD_TRACKING_VIDEO_EVENT("EXT-X-VAST-VIDEO-TRACKING", "Video Tracking, event type and tracking url"),
  AD_IMPRESSION("EXT-X-VAST-IMPRESSION", "Same as VAST-VIDEO-TRACKING, but always attached to a 'start' event"),
  AD_TRACKING_AD_BREAK_TRACKING("EXT-X-VMAP-AD-BREAK-TRACKING", "Video Tracking"),
  /**
   * Companion and non-linear tags form parallel families; the descriptions say that companion
   * lines feed companion ads and non-linear lines feed overlay ads.
   */
  COMPANION_INIT("EXT-X-VAST-COMPANION", "Companion Ad init tag, only interested in id, width, height although it has more values"),
  COMPANION_STATIC_RESOURCE ("EXT-X-VAST-COMPANION-STATIC-RESOURCE", "Companion CreativeType and URL"),
  COMPANION_IFRAME_RESOURCE ("EXT-X-VAST-COMPANION-IFRAME-RESOURCE", "Companion iFrame url for banner source"),
  COMPANION_HTML_RESOURCE ("EXT-X-VAST-COMPANION-HTML-RESOURCE", "Companion Html content"),
  COMPANION_ALT_TEXT ("EXT-X-VAST-COMPANION-ALT-TEXT", "Companion Alt text"),
  COMPANION_CLICK_THROUGH ("EXT-X-VAST-COMPANION-CLICK-THROUGH", "Companion click through url"),
  COMPANION_CLICK_TRACKING ("EXT-X-VAST-COMPANION-CLICK-TRACKING", "Companion click tracking urls"),
  COMPANION_TRACKING ("EXT-X-VAST-COMPANION-TRACKING", "Companion tracking event type and url"),
  COMPANION_AD_PARAMETERS ("EXT-X-VAST-COMPANION-AD-PARAMETERS", "???"),
  NON_LINEAR_INIT ("EXT-X-VAST-NON-LINEAR", "Overlay Ad init tag, only interested in id, width, height although it has more values"),
  NON_LINEAR_STATIC_RESOURCE ("EXT-X-VAST-NON-LINEAR-STATIC-RESOURCE", "Overlay CreativeType and URL"),
  NON_LINEAR_IFRAME_RESOURCE ("EXT-X-VAST-NON-LINEAR-IFRAME-RESOURCE", "Overlay iFrame url for banner source"),
  NON_LINEAR_HTML_RESOURCE ("EXT-X-VAST-NON-LINEAR-HTML-RESOURCE", "Overlay Html content"),
  NON_LINEAR_ALT_TEXT ("EXT-X-VAST-NON-LINEAR-ALT-TEXT", "Overlay Alt text"),
  NON_LINEAR_CLICK_THROUGH ("EXT-X-VAST-NON-LINEAR-CLICK-THROUGH", "Overlay click through url"),
  NON_LINEAR_CLICK_TRACKING ("EXT-X-VAST-NON-LINEAR-CLICK-TRACKING", "Overlay click tracking urls"),
  NON_LINEAR_TRACKING ("EXT-X-VAST-NON-LINEAR-TRACKING", "Overlay tracking event type and url"),
  NON_LINEAR_AD_PARAMETERS ("EXT-X-VAST-NON-LINEAR-AD-PARAMETERS", "???"),
  IS_EXCEPTION("EXT-X-TP-IS-EXCEPTION", "True or false, is exception"),
  EXCEPTION_NAME("EXT-X-TP-EXCEPTION", "Exception name"),
  EXCEPTION_TITLE("EXT-X-TP-TITLE", "Exception title"),
  EXCEPTION_DESCRIPTION("EXT-X-TP-DESCRIPTION", "Exception description"),
  EXCEPTION_CODE("EXT-X-TP-RESPONSE-CODE", "Exception response code"),
  /**
   * These last three are standard HLS tags, while the tags above are extensions.
   */
  START_ADD_CLIP_TIME("EXTINF", "Length of next segment"),
  CLIP_END("EXT-X-DISCONTINUITY", "Finish current ad/chapter clip"),
  PLAYLIST_END("EXT-X-ENDLIST", "Finish playlist");

  private final String identifier;
  private final String description;

  /**
   * Written only while the class initialises and read afterwards.
   */
  private static Map<String, LineType> identifierToLineTypeMap = new HashMap<>();

  static {
    for (LineType lineType : LineType.values()) {
      // The key is the identifier exactly as declared, with no case folding.
      identifierToLineTypeMap.put(lineType.getIdentifier(), lineType);
    }
  }

  LineType(String identifier, String description) {
    this.identifier = identifier;
    this.description = description;
  }

  /**
   * Returns null for an unknown identifier and also for null, because HashMap accepts a null key.
   */
  public static LineType getByIdentifier(String identifier) {
    return identifierToLineTypeMap.get(identifier);
  }

  public String getDescription() {
    return description;
  }

  public String getIdentifier() {
    return identifier;
  }
}
