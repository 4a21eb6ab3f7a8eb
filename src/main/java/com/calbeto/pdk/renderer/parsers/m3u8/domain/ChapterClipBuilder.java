/*
 * Writes each chapter group into one shared BaseClip. Every fill adds a chapters entry with start
 * and end in milliseconds and an optional title; the common fields then overwrite the clip's id,
 * begin, end and images. Only ad-break entries count as its tracking.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.domain;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChapterClipBuilder extends ABaseClipBuilder {

  private BaseClip chapterClip;

  public ChapterClipBuilder(BaseClip chapterClip) {
    super();
    this.chapterClip = chapterClip;
    // Any chapters already on the shared clip are discarded whenever a builder is created.
    chapterClip.getRawData().chapters = new ArrayList<Map<String, String>>();
  }

  @Override
  public BaseClip fillExportClip() {
    Map<String, String> chapterMap = new HashMap<String, String>();
    chapterClip.getRawData().chapters.add(chapterMap);
    chapterMap.put("startTime", getBegin() + "ms");
    chapterMap.put("endTime", getEnd() + "ms");
    if (getTitle() != null && !getTitle().isEmpty()) {
      chapterMap.put("title", getTitle());
    }

    return super.fillClipCommon(chapterClip);
  }

  @Override
  protected String makeTrackingEventStr() {
    StringBuilder trackingEventBuilder = new StringBuilder();
    addTrackingEvents(trackingEventBuilder, getTrackingAdBreaks());
    return trackingEventBuilder.toString();
  }

}
