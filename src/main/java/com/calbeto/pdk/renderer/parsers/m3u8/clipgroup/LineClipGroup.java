/*
 * Turns a batch of raw M3U8 lines into one clip builder and exports it as a BaseClip.
 * applyClipLines first classifies every line by its identifier into Line records, dropping lines
 * whose identifier has no LineType, and then applies the records in order to internalClip. The
 * group starts as a chapter builder over the shared chapter clip passed to the constructor. It
 * switches to a fresh ad builder from the injected provider when an ad start line appears.
 * getInternalParseClip exposes the live builder, so callers such as the ad-break tagger can edit
 * it before makeBaseClip exports it.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.clipgroup;

import com.calbeto.pdk.renderer.parsers.m3u8.M3U8ParseUtils;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.ABaseClipBuilder;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.AdClipBuilder;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.ChapterClipBuilder;
import com.calbeto.pdk.renderer.parsers.m3u8.enums.LineType;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;

import javax.inject.Inject;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineClipGroup
{

  /**
   * Injected through the setter below; it must be set before any batch containing an ad start line
   * is applied, because separateLines calls get on it.
   */
  private Provider<AdClipBuilder> adClipBuilderProvider;

  private M3U8ParseUtils utils = new M3U8ParseUtils();

  /**
   * Current target of every applied line; it is replaced, not merged, when an ad start line is
   * seen, so anything applied to the earlier builder stays behind in that builder.
   */
  ABaseClipBuilder internalClip;

  public LineClipGroup(BaseClip sharedChapterClip) {
    internalClip = new ChapterClipBuilder(sharedChapterClip);
  }

  /**
   * One classified line: its LineType and the parameter text found after the identifier.
   */
  private class Line
  {
    LineType type;
    String params;
    public Line(LineType type, String params)
    {
      this.type = type;
      this.params = params;
    }
  }

  private void applyLine(Line line)
  {
    // Types without a case here, such as the ad start markers, change nothing at this stage; they
    // only matter during separation.
    switch (line.type) {
      case AD_ID:
        internalClip.setId(line.params);
        break;
      case AD_TITLE:
        internalClip.setTitle(line.params);
        break;
      case AD_DESCRIPTION:
        internalClip.setDescription(line.params);
        break;
      case AD_IMPRESSION:
        internalClip.addImpressionUrl(line.params);
        break;
      case AD_VAST:
        internalClip.setVastMedia(line.params);
        break;
      case AD_VAST_PARAMS:
        internalClip.setVastParams(line.params);
        break;
      case AD_TRACKING_CLICK_THROUGH:
        internalClip.setClickThrough(line.params);
        break;
      case AD_TRACKING_CLICK_TRACKING:
        internalClip.setClickTracking(line.params);
        break;
      case AD_TRACKING_CUSTOM_CLICK:
        internalClip.addClickCustom(line.params);
        break;
      case AD_TRACKING_VIDEO_EVENT:
        internalClip.addTrackingEvent(line.params);
        break;
      case AD_TRACKING_AD_BREAK_TRACKING:
        internalClip.addTrackingAdBreak(line.params);
        break;
      // The flag alone marks the error; the parameter text of this line is ignored.
      case IS_EXCEPTION:
        internalClip.setError(true);
        break;
      case EXCEPTION_NAME:
        internalClip.setExceptionName(line.params);
        break;
      case EXCEPTION_TITLE:
        internalClip.setExceptionTitle(line.params);
        break;
      case EXCEPTION_DESCRIPTION:
        internalClip.setExceptionDescription(line.params);
        break;
      case EXCEPTION_CODE:
        internalClip.setExceptionCode(line.params);
        break;
      // Clip time lines add to the builder's running duration rather than replacing it.
      case START_ADD_CLIP_TIME:
        internalClip.addDuration(line.params);
        break;
      case COMPANION_INIT:
        internalClip.startNewCompanionAd(line.params);
        break;
      case COMPANION_STATIC_RESOURCE:
        // Static resources carry CREATIVETYPE and URL as key/value pairs in one line;
        // getLatestCompanionAd creates an empty companion if none was started, so a resource line
        // before any init line still has a target.
        Map<String, String> params = utils.makeKeyValueMap(line.params);
        internalClip.getLatestCompanionAd().setCreativeType(params.get("CREATIVETYPE"), params.get("URL"));
        break;
      case COMPANION_IFRAME_RESOURCE:
        internalClip.getLatestCompanionAd().setIFrameResource(line.params);
        break;
      case COMPANION_HTML_RESOURCE:
        internalClip.getLatestCompanionAd().setHtmlResource(line.params);
        break;
      case COMPANION_ALT_TEXT:
        internalClip.getLatestCompanionAd().setAltText(line.params);
        break;
      case COMPANION_CLICK_THROUGH:
        internalClip.getLatestCompanionAd().setClickThrough(line.params);
        break;
      case COMPANION_CLICK_TRACKING:
        internalClip.getLatestCompanionAd().addClickTracking(line.params);
        break;
      case COMPANION_TRACKING:
        internalClip.getLatestCompanionAd().addTrackingUrl(line.params);
        break;
      case NON_LINEAR_INIT:
        internalClip.startNewOverlayAd(line.params);
        break;
      case NON_LINEAR_STATIC_RESOURCE:
        // Reuses the params variable declared in the companion case, which is legal because all
        // cases share one switch scope.
        params = utils.makeKeyValueMap(line.params);
        internalClip.getLatestOverlayAd().setCreativeType(params.get("CREATIVETYPE"), params.get("URL"));
        break;
      case NON_LINEAR_IFRAME_RESOURCE:
        internalClip.getLatestOverlayAd().setIFrameResource(line.params);
        break;
      case NON_LINEAR_HTML_RESOURCE:
        internalClip.getLatestOverlayAd().setHtmlResource(line.params);
        break;
      case NON_LINEAR_ALT_TEXT:
        internalClip.getLatestOverlayAd().setAltText(line.params);
        break;
      case NON_LINEAR_CLICK_THROUGH:
        internalClip.getLatestOverlayAd().setClickThrough(line.params);
        break;
      case NON_LINEAR_CLICK_TRACKING:
        internalClip.getLatestOverlayAd().addClickTracking(line.params);
        break;
      case NON_LINEAR_TRACKING:
        internalClip.getLatestOverlayAd().addTrackingUrl(line.params);
        break;
    }
  }

  private void applyLines(List<Line> lines) {
    for (Line line : lines)
      applyLine(line);
  }

  /**
   * Create a list where each line of a known type is put with its params within a single Line object.
   * An ad start line switches the internal clip to a new ad clip builder.
   */
  private List<Line> separateLines(List<String> clipLines) {
    // The builder switch happens here, before any line is applied, so every line in the batch,
    // including those before the ad start line, lands on the new ad builder; two ad start lines in
    // one batch leave only the second builder.
    List<Line> lines = new ArrayList<Line>();
    for (String clipLine : clipLines) {
      String lineIdentifier = utils.findLineIdentifier(clipLine);
      LineType type = LineType.getByIdentifier(lineIdentifier);
      if (type != null) {
        String params = utils.findLineParams(clipLine);
        lines.add(new Line(type, params));
        if (type == LineType.AD_START || type == LineType.AD_START2)
          internalClip = adClipBuilderProvider.get();
      }
    }
    return lines;
  }

  /**
   * Lines applied in separate calls accumulate on the same builder unless a later batch contains
   * an ad start line.
   */
  public void applyClipLines(List<String> clipLines) {
    applyLines(separateLines(clipLines));
  }

  public ABaseClipBuilder getInternalParseClip() {
    return internalClip;
  }

  /**
   * For a chapter group this returns the shared chapter clip; for an ad group it returns a newly
   * built clip.
   */
  public BaseClip makeBaseClip() {
    return internalClip.fillExportClip();
  }

  @Inject
  public void setAdClipBuilderProvider(Provider<AdClipBuilder> adClipBuilderProvider) {
    this.adClipBuilderProvider = adClipBuilderProvider;
  }
}
