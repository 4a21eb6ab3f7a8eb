/*
 * Builds the export map for an overlay ad on top of the companion map. It starts with defaults of
 * 30 seconds duration, not scalable and start time 0. It then forces the region to "overlayAd" and
 * adds id, duration, stretchToFit and startTime. The formatter must be non-null before
 * fillExportImage runs, either from the constructor or from the injected setter.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.domain;

import com.calbeto.pdk.renderer.parsers.m3u8.domain.formatter.IFormatter;

import javax.inject.Inject;

import java.util.Map;

public class OverlayAdBuilder extends CompanionAdBuilder {

    IFormatter formatter;

    private String duration;
    private String scalable;
    private String startTime;


    public OverlayAdBuilder( IFormatter formatter ) {
        super();
        duration = "30";
        scalable = "false";
        startTime = "0";
        this.formatter = formatter;
    }

    @Override
    public Map<String, String> fillExportImage() {
        Map<String, String> values = super.fillExportImage();
        // Replaces the id-based region that the parent wrote.
        addImageValue(values, "region", "overlayAd");
        addImageValue(values, "id", id);
        // Duration is turned into whole seconds and then into milliseconds by appending "000".
        // With DecimalFormatterAndroid, "15.0" becomes "15" and then "15000".
        addImageValue(values, "duration", this.formatter.removeDecimalFormat(this.duration) + "000");
        addImageValue(values, "stretchToFit", scalable);
        addImageValue(values, "startTime", startTime);
        return values;
    }

    public void setDuration(String duration) {this.duration = duration;}

    @Inject
    public void setFormatter( IFormatter formatter ) {
        this.formatter = formatter;
    }

    public void setScalable(String scalable) {
        this.scalable = scalable;
    }
}
