/*
 * Collects the fields of one clip, ad or chapter, from parsed playlist lines and writes them into
 * a BaseClip. LineClipGroup calls the setters and add methods as lines arrive. A subclass's
 * fillExportClip then picks the target clip and calls fillClipCommon. That method copies id, begin
 * and end, images built from companion and overlay builders, and tracking text from the subclass's
 * makeTrackingEventStr. Title and description are written only when no error was flagged;
 * otherwise the exception fields go through the shared ErrorUtil.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.domain;

import com.calbeto.pdk.renderer.parsers.m3u8.ErrorUtil;
import com.calbeto.pdk.renderer.parsers.m3u8.M3U8ParseUtils;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.formatter.IFormatter;
import com.calbeto.pdk.renderer.parsers.m3u8.enums.TrackingEvent;
import com.calbeto.pdk.renderer.util.StringUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ABaseClipBuilder {

  /**
   * Injected; used to build overlay builders and to decode XML-encoded VAST parameters.
   */
  @Inject
  private IFormatter formatter;

  // Util
  protected static ErrorUtil errorUtil = new ErrorUtil();
  protected static M3U8ParseUtils parseUtil = new M3U8ParseUtils();
  public StringUtil stringUtil = new StringUtil();

  // Clip fields
  private int begin = 0;
  private int end = 0;
  private String title = "";
  private String description;
  private String id = "";
  private boolean isAd = false;
  /**
   * Milliseconds, summed over every clip time line passed to addDuration.
   */
  private int duration = 0;

  // Ad Tracking
  private String clickThrough = "";
  private String clickTracking = "";
  private List<String> clickCustoms = new ArrayList<String>();
  private List<String> trackingEvents = new ArrayList<String>();
  private List<String> impressionURLs = new ArrayList<String>();
  /**
   * Ad-break tracking lines; the tagger rewrites these in place through getTrackingAdBreaks.
   */
  private List<String> adBreakEvents = new ArrayList<String>();

  // Ad Visual assets
  private List<CompanionAdBuilder> companionAds = new ArrayList<CompanionAdBuilder>();
  private List<OverlayAdBuilder> overlayAds = new ArrayList<OverlayAdBuilder>();

  // Vast fields
  private String vastType;
  private String vastUrl;
  private String vastParams;

  // Vast type specific field
  protected boolean isVastVideoMediaFile = false;

  // Errors
  private boolean error;
  private String exceptionTitle;
  private String exceptionDescription;
  private String exceptionCode;
  private String exceptionName;

  private void fillImages(BaseClip baseClip){
    // Replaces any earlier images list on the target, so a second fill of the same clip keeps only
    // this builder's images.
    baseClip.getRawData().setImages(new ArrayList<Map<String, String>>());
    for (CompanionAdBuilder companionAdBuilder : getCompanionAdBuilders())
      baseClip.getRawData().getImages().add(companionAdBuilder.fillExportImage());
    // overlays are added into the image field as well
    for (CompanionAdBuilder overlay : getOverlayAdBuilders()) {
      baseClip.getRawData().getImages().add(overlay.fillExportImage());
    }
  }

  private void fillTracking(BaseClip baseClip) {
    String trackingEventStr = makeTrackingEventStr();
    // Appends instead of replacing, so text already placed by a subclass or by an earlier fill of
    // the same shared clip is kept; an empty string adds nothing.
    if (trackingEventStr != null && !trackingEventStr.equals("")) {
      if (baseClip.getRawData().trackingURLs != null)
        baseClip.getRawData().trackingURLs += trackingEventStr;
      else
        baseClip.getRawData().trackingURLs = trackingEventStr;
    }
  }

  public void addClickCustom(String clickCustom) {
    clickCustoms.add(clickCustom);
  }

  public void addDuration(String duration){
    // A trailing comma from the playlist line is dropped, and the value is read as seconds and
    // truncated to whole milliseconds: "10.5," adds 10500 and "0.0015" adds 1. Text that is not a
    // number throws NumberFormatException.
    if (duration.endsWith(","))
      duration = duration.substring(0, duration.length()-1);
    this.duration +=  new Double((Double.valueOf(duration) * 1000)).intValue();
  }

  public void addImpressionUrl(String impressionUrl){
    impressionURLs.add(impressionUrl);
  }

  public void addTrackingAdBreak(String trackingAdBreak){
    adBreakEvents.add(trackingAdBreak);
  }

  public void addTrackingEvent(String trackingEvents){
    this.trackingEvents.add(trackingEvents);
  }

  protected void addTrackingEvents(StringBuilder builder, List<String> trackingEvents){
    // Each entry is parsed as key/value pairs and must carry an EVENT key. Its lowercased value is
    // mapped to a player event and written as "event;escapedUrl,". Entries whose event has no
    // mapping are logged and skipped.
    for (String trackingEvent : trackingEvents) {
      Map<String, String> params = parseUtil.makeKeyValueMap(trackingEvent);
      TrackingEvent pdkTrackingEvent = TrackingEvent.getForVastType(params.get("EVENT").toLowerCase());
      if (pdkTrackingEvent != null) {
        builder.append(pdkTrackingEvent.getPdkValue()).append(";");
        builder.append(stringUtil.escapeUrl(params.get("URL"))).append(",");
      } else {
        Debug.get().log("M3U8 clip parser does not recognize tracking event " + params.get("EVENT"));
      }
    }
  }

  protected BaseClip fillClipCommon(BaseClip baseClip){
    baseClip.setId(getId());
    baseClip.setClipBegin(getBegin()); //clipBegin and clipEnd are in ms
    baseClip.setClipEnd(getEnd());
    fillImages(baseClip);
    fillTracking(baseClip);
    // On error, title and description are skipped and the exception fields are written instead.
    if (!isError()) {
      baseClip.setTitle(getTitle());
      baseClip.setDescription(getDescription());
    }
    else
      errorUtil.fillExceptionFields(baseClip, getExceptionTitle(), getExceptionDescription(), getExceptionCode(), getExceptionName());
    return baseClip;
  }


  // Abstract
  public abstract BaseClip fillExportClip();
  protected abstract String makeTrackingEventStr();

  // Getters
  protected int getBegin() {  return begin;  }

  protected List<String> getClickCustoms() { return clickCustoms; }

  protected String getClickThrough() {  return clickThrough; }

  protected String getClickTracking() {  return clickTracking; }

  protected List<CompanionAdBuilder> getCompanionAdBuilders() {  return companionAds; }

  public String getDescription() {  return description;  }

  public int getDuration() { return duration; }

  protected int getEnd() { return end;  }

  protected String getExceptionCode() {  return exceptionCode;  }

  protected String getExceptionDescription() {  return exceptionDescription;  }

  protected String getExceptionName() {  return exceptionName;  }

  protected String getExceptionTitle() {  return exceptionTitle;  }

  protected String getId() {  return id;  }

  public List<String> getImpressionURLs() {  return impressionURLs;  }

  /**
   * Creates an empty companion when none was started, so resource lines always have a target;
   * otherwise returns the one most recently added by startNewCompanionAd.
   */
  public CompanionAdBuilder getLatestCompanionAd(){
    if (companionAds.size() == 0)
      companionAds.add(new CompanionAdBuilder());
    return companionAds.get(companionAds.size()-1);
  }

  /**
   * Same lazy creation as for companions, with overlays built using the injected formatter.
   */
  public OverlayAdBuilder getLatestOverlayAd(){
    if (overlayAds.size() == 0)
      overlayAds.add(new OverlayAdBuilder(formatter));
    return overlayAds.get(overlayAds.size()-1);
  }

  public List<OverlayAdBuilder> getOverlayAdBuilders(){
    return overlayAds;
  }

  protected String getTitle() { return title;  }

  public List<String> getTrackingAdBreaks() { return adBreakEvents; }

  protected List<String> getTrackingEvents() {  return trackingEvents;  }

  public String getVastParams() {  return vastParams;  }

  public String getVastType() {  return vastType;  }

  public String getVastUrl() {  return vastUrl;  }

  public boolean isAd() {  return isAd;  }

  protected boolean isError() {  return error;  }

  // Setters
  public void setAd(boolean ad) { isAd = ad;  }

  public void setBegin(int begin) {  this.begin = begin;  }

  public void setClickThrough(String clickThrough) {  this.clickThrough = clickThrough;  }

  public void setClickTracking(String clickTracking) {  this.clickTracking = clickTracking;  }

  public void setDescription(String description) {  this.description = description;  }

  public void setEnd(int end) {  this.end = end;  }

  public void setError(boolean error) {  this.error = error;  }

  public void setExceptionCode(String exceptionCode) {  this.exceptionCode = exceptionCode;  }

  public void setExceptionDescription(String exceptionDescription) {
    this.exceptionDescription = exceptionDescription;
  }

  public void setExceptionName(String exceptionName) {  this.exceptionName = exceptionName;  }

  public void setExceptionTitle(String exceptionTitle){  this.exceptionTitle = exceptionTitle;  }

  public void setId(String id) {  this.id = id;  }

  public void setTitle(String title) {  this.title = title;  }

  public void setVastMedia(String vastMedia) {
    // While vastType is still null, each call parses again and overwrites the URL; once a TYPE has
    // been found, later calls are ignored.
    if (vastType == null){
      isVastVideoMediaFile = true;
      Map<String, String> params = parseUtil.makeKeyValueMap(vastMedia, 1);
      vastType = params.get("TYPE");
      vastUrl =params.get("URL");
    }
  }

  public void setVastParams(String vastParams){
    Map<String, String> params = parseUtil.makeKeyValueMap(vastParams, 1);
    String vastParamsStr = params.get("PARAMETERS");
    // Boolean.valueOf gives true only for "true" in any letter case and false for a missing key,
    // so parameters are decoded only when explicitly flagged.
    Boolean isXmlEncoded = Boolean.valueOf(params.get("XMLENCODED"));
    if (isXmlEncoded) {
      vastParamsStr = formatter.decodeXml(vastParamsStr);
    }
    this.vastParams = vastParamsStr;
  }

  /**
   * Opens a new companion; later companion resource lines apply to it through
   * getLatestCompanionAd.
   */
  public void startNewCompanionAd(String params) {
    Map<String, String> attributes = parseUtil.makeKeyValueMap(params);
    CompanionAdBuilder newCompanionAd = new CompanionAdBuilder();
    newCompanionAd.setId(attributes.get("ID"));
    newCompanionAd.setWidth(attributes.get("WIDTH"));
    newCompanionAd.setHeight(attributes.get("HEIGHT"));
    companionAds.add(newCompanionAd);
  }

  /**
   * MINSUGGESTEDDURATION and SCALABLE are passed on as raw text; missing keys give null values.
   */
  public void startNewOverlayAd(String params) {
    Map<String, String> attributes = parseUtil.makeKeyValueMap(params);
    OverlayAdBuilder newOverlayAd = new OverlayAdBuilder(formatter);
    newOverlayAd.setId(attributes.get("ID"));
    newOverlayAd.setWidth(attributes.get("WIDTH"));
    newOverlayAd.setHeight(attributes.get("HEIGHT"));
    newOverlayAd.setDuration(attributes.get("MINSUGGESTEDDURATION"));
    newOverlayAd.setScalable(attributes.get("SCALABLE"));
    overlayAds.add(newOverlayAd);
  }
}
