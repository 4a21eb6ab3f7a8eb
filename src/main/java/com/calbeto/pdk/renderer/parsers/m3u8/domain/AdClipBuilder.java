/*
 * Exports one ad clip as a new BaseClip. Type and URL come from the VAST media line, and ad
 * parameters go in as custom data. Click-through and click tracking go under raw data, followed by
 * the common fields and tracking. makeTrackingEventStr concatenates video events, ad-break
 * entries, impressions as start events and custom clicks as click events.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.domain;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.CustomData;

import java.util.HashMap;

public class AdClipBuilder extends ABaseClipBuilder {

  public AdClipBuilder() {
    super();
    setAd(true);
  }

  private void setVastParams(BaseClip baseClip){
    CustomData customData = new CustomData();
    customData.getMap().put("adParameters", getVastParams());
    baseClip.setContentCustomData(customData);
  }

  @Override
  public BaseClip fillExportClip() {
    BaseClip baseClip = new BaseClip();
    baseClip.setAd(true);
    baseClip.setType(getVastType());
    baseClip.setURL(getVastUrl());
    if (isVastVideoMediaFile) {
      baseClip.getMetadata().put("vastVideo", "STANDARD");
    }
    setVastParams(baseClip);
    BaseClipRaw raw = new BaseClipRaw();
    raw.noSkip = "true";
    // Raw data is set before fillClipCommon because that method reads getRawData for images and
    // tracking.
    baseClip.setRawData(raw);
    raw.setClipBegin(getBegin() + "ms");
    raw.setClipEnd(getEnd() + "ms");
    raw.moreInfo = new HashMap<String, String>();
    raw.moreInfo.put("href", stringUtil.escapeUrl(getClickThrough()));
    raw.trackingURLs = "";
    String clickTracking = stringUtil.escapeUrl(getClickTracking());
    // Without a click-through, the click tracking URL becomes a tracking entry such as "click;u,",
    // and fillTracking later appends the other events after it.
    if (getClickThrough().isEmpty())
      raw.trackingURLs = "click;" + clickTracking + ",";
    else
      raw.moreInfo.put("tracking", clickTracking);
    return super.fillClipCommon(baseClip);
  }

  @Override
  protected String makeTrackingEventStr() {
    StringBuilder trackingEventBuilder = new StringBuilder();
    addTrackingEvents(trackingEventBuilder, getTrackingEvents());
    addTrackingEvents(trackingEventBuilder, getTrackingAdBreaks());
    for (String impression : getImpressionURLs()) {
      trackingEventBuilder.append("start;");
      trackingEventBuilder.append(stringUtil.escapeUrl(impression)).append(",");
    }
    for (String custom : getClickCustoms()) {
      trackingEventBuilder.append("click;");
      trackingEventBuilder.append(stringUtil.escapeUrl(custom)).append(",");
    }
    return trackingEventBuilder.toString();
  }
}
