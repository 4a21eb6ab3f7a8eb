/*
 * Represents one playable clip, holding timing, bitrate and playback state on top of a BaseClip
 * that supplies ad status, banners and URL computation. getBanners, isAd, setMediaTime, setURL and
 * transferValues all reach into baseClip, so setBaseClip must be called before any of them. Each
 * new Clip gets an id from SmilDataId, and transferValues uses matching ids to copy state from
 * another Clip for the same item.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.List;

public class Clip {
  private TextTrack[] availableTextTracks;
  protected BaseClip baseClip;
  private String expression;
  private Rendition[] renditions;
  private List<TrackingUrl> trackingURLs;
  protected AdPattern adPattern;
  protected Chapter chapter;
  protected Clip linkedClip;
  protected String pid;
  protected String releasePid;
  protected String URL;
  protected String id;
  protected String title;
  protected String streamType;
  protected int clipIndex;
  protected int startTime = 0;
  protected int endTime = 0;
  /**
   * mediaTime and currentMediaTime are written together by setMediaTime; getMediaTime reconciles
   * them if they differ.
   */
  protected int mediaLength;
  protected int mediaTime;
  protected int length;
  protected int lengthPlayed;
  protected int trueLength;
  protected int connectionBitrate;
  protected int trueBitrate;
  protected int offset = 0;
  protected int loadTime;
  protected int rebufferingTime;
  protected int currentMediaTime;
  protected boolean isExternal;
  protected boolean isIncompatible;
  protected boolean hasPlayed;
  protected boolean switchingStream;
  protected boolean wasWrapped;
  protected boolean hasOverlayLayer;

  /**
   * The id comes from a no-argument SmilDataId; setId replaces it with one built from a given
   * value, and transferValues compares these strings.
   */
  public Clip() {
    this.id = new SmilDataId().toString();
  }

  public AdPattern getAdPattern() {
    return this.adPattern;
  }

  /**
   * Reads the banners field of baseClip directly, so it throws a NullPointerException when no
   * BaseClip has been set.
   */
  public List<Banner> getBanners() {
    return this.baseClip.banners;
  }

  /**
   * Still used by transferValues on both clips despite the deprecation.
   */
  @Deprecated
  public BaseClip getBaseClip() {
    return this.baseClip;
  }

  public Chapter getChapter() {
    return this.chapter;
  }

  public int getClipIndex() {
    return this.clipIndex;
  }

  public int getConnectionBitrate() {
    return this.connectionBitrate;
  }

  public int getEndTime() {
    return this.endTime;
  }

  public String getExpression() {
    return this.expression;
  }

  public String getId() {
    return this.id;
  }

  public int getLength() {
    return this.length;
  }

  public int getLengthPlayed() {
    return this.lengthPlayed;
  }

  public Clip getLinkedClip() {
    return this.linkedClip;
  }

  public int getLoadTime() {
    return this.loadTime;
  }

  public int getMediaLength() {
    return this.mediaLength;
  }

  public int getMediaTime() {
    // Returns mediaTime when the two agree or currentMediaTime is zero or negative, otherwise
    // currentMediaTime; for example, mediaTime 5000 with currentMediaTime 0 yields 5000, and with
    // currentMediaTime 7000 yields 7000.
    return ((this.mediaTime == this.currentMediaTime) || (this.currentMediaTime <= 0)) ? this.mediaTime : this.currentMediaTime;
  }

  public int getOffset() {
    return this.offset;
  }

  public String getPid() {
    return this.pid;
  }

  public int getRebufferingTime() {
    return this.rebufferingTime;
  }

  public String getReleasePid() {
    return this.releasePid;
  }

  public Rendition[] getRenditions() {
    return this.renditions;
  }

  public int getStartTime() {
    return this.startTime;
  }

  public String getStreamType() {
    return this.streamType;
  }

  public String getTitle() {
    return this.title;
  }

  public List<TrackingUrl> getTrackingURLs() {
    return this.trackingURLs;
  }

  public int getTrueBitrate() {
    return this.trueBitrate;
  }

  public int getTrueLength() {
    return this.trueLength;
  }

  public String getURL() {
    return this.URL;
  }

  public boolean getWasWrapped() {
    return this.wasWrapped;
  }

  public boolean hasPlayed() {
    return this.hasPlayed;
  }

  public boolean isAd() {
    return this.baseClip.isAd();
  }

  public boolean isExternal() {
    return this.isExternal;
  }

  public boolean isHasOverlayLayer() {
    return this.hasOverlayLayer;
  }

  public boolean isIncompatible() {
    return this.isIncompatible;
  }

  public boolean isLive() {
    // Live means the expression equals nonstop exactly; calling equals on the literal keeps a null
    // expression from throwing and makes it count as not live.
    return "nonstop".equals(this.expression);
  }

  public boolean isSwitchingStream() {
    return this.switchingStream;
  }

  public void markOffset() {
    // Uses the mediaTime field, not getMediaTime; with mediaTime 12000 and startTime 10000 the
    // offset becomes 2000, and a media time before the start gives a negative offset.
    this.offset = (this.mediaTime - this.startTime);
  }

  public void setAdPattern(AdPattern value) {
    this.adPattern = value;
  }

  public void setAvailableTextTracks(TextTrack[] textTracks) {
    this.availableTextTracks = textTracks;
  }

  public void setBaseClip(BaseClip value) {
    this.baseClip = value;
  }

  public void setChapter(Chapter value) {
    this.chapter = value;
  }

  public void setClipIndex(int value) {
    this.clipIndex = value;
  }

  public void setConnectionBitrate(int value) {
    this.connectionBitrate = value;
  }

  public void setEndTime(int value) {
    this.endTime = value;
  }

  public void setExpression(String value) {
    this.expression = value;
  }

  public void setExternal(boolean value) {
    this.isExternal = value;
  }

  public void setHasOverlayLayer(boolean value) {
    this.hasOverlayLayer = value;
  }

  public void setHasPlayed(boolean value) {
    this.hasPlayed = value;
  }

  public void setId(String value) {
    this.id = new SmilDataId(value).toString();
  }

  public void setIncompatible(boolean value) {
    this.isIncompatible = value;
  }

  public void setLength(int value) {
    this.length = value;
  }

  public void setLengthPlayed(int value) {
    this.lengthPlayed = value;
  }

  public void setLinkedClip(Clip value) {
    this.linkedClip = value;
  }

  public void setLoadTime(int value) {
    this.loadTime = value;
  }

  public void setMediaLength(int value) {
    this.mediaLength = value;
  }

  public void setMediaTime(int value) {
    // Sets both time fields to the same value so getMediaTime returns it, and passes it on to
    // baseClip.setLengthPlayed, which needs baseClip to be set.
    this.currentMediaTime = value;
    this.mediaTime = this.currentMediaTime;
    this.baseClip.setLengthPlayed(value);
  }

  public void setOffset(int value) {
    this.offset = value;
  }

  public void setPid(String value) {
    this.pid = value;
  }

  public void setRebufferingTime(int value) {
    this.rebufferingTime = value;
  }

  public void setReleasePid(String value) {
    this.releasePid = value;
  }

  public void setRenditions(Rendition[] value) {
    this.renditions = value;
  }

  public void setStartTime(int value) {
    this.startTime = value;
  }

  public void setStreamType(String value) {
    this.streamType = value;
  }

  public void setSwitchingStream(boolean value) {
    this.switchingStream = value;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public void setTrackingURLs(List<TrackingUrl> value) {
    this.trackingURLs = value;
  }

  public void setTrueBitrate(int value) {
    this.trueBitrate = value;
  }

  public void setTrueLength(int value) {
    this.trueLength = value;
  }

  public void setURL(String value) {
    // The stored URL is whatever baseClip.computeUrl returns for the given value, so getURL need
    // not equal what was passed in.
    this.URL = this.baseClip.computeUrl(value);
  }

  public void setWasWrapped(boolean value) {
    this.wasWrapped = value;
  }

  /**
   * Copies only when both ids are equal and the base clips' own transfer returns true; otherwise
   * no Clip field is copied and false is returned. The base clip transfer runs first, then the
   * scalar fields, with media time read through getMediaTime and the URL passed through computeUrl
   * again. Fields such as adPattern, chapter, linkedClip, renditions, expression, streamType and
   * clipIndex are left as they were.
   */
  public Boolean transferValues(Clip clip) {
    if (clip.getId().equals(getId())) {
      if (getBaseClip().transferValues(clip.getBaseClip())) {
        setConnectionBitrate(clip.getConnectionBitrate());
        setEndTime(clip.getEndTime());
        setExternal(clip.isExternal());
        setHasOverlayLayer(clip.isHasOverlayLayer());
        setHasPlayed(clip.hasPlayed());
        setIncompatible(clip.isIncompatible());
        setLength(clip.getLength());
        setLengthPlayed(clip.getLengthPlayed());
        setLoadTime(clip.getLoadTime());
        setMediaLength(clip.getMediaLength());
        setMediaTime(clip.getMediaTime());
        setOffset(clip.getOffset());
        setPid(clip.getPid());
        setReleasePid(clip.getReleasePid());
        setRebufferingTime(clip.getRebufferingTime());
        setStartTime(clip.getStartTime());
        setTitle(clip.getTitle());
        setTrueBitrate(clip.getTrueBitrate());
        setTrueLength(clip.getTrueLength());
        setURL(clip.getURL());
        setWasWrapped(clip.getWasWrapped());
        return Boolean.valueOf(true);
      }
    }
    return Boolean.valueOf(false);
  }
}
