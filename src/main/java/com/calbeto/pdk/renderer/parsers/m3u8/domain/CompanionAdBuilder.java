/*
 * Collects one companion ad's attributes through setters and add calls, then flattens them into a
 * string-keyed map in fillExportImage. Tracking lines are stored raw and parsed only at export.
 * Click tracking URLs are joined into one comma-separated value. Null or empty values never reach
 * the map, so callers should test whether a key is present rather than read an empty string.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.domain;

import com.calbeto.pdk.renderer.parsers.m3u8.M3U8ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanionAdBuilder {

    /**
     * Used only by makeImpressionUrlStr to split each stored tracking line into key/value pairs.
     */
    private M3U8ParseUtils utils = new M3U8ParseUtils();

    protected String id;
    protected  String width;
    protected  String height;

    protected String staticCreativeType;
    protected String staticUrl;

    protected String iFrameUrl;
    protected String iFrameCreativeType;

    protected String htmlResource;

    protected String altText;

    protected String clickThrough;
    /**
     * Created in the constructor and never reassigned, so the list is never null; duplicates are
     * kept in insertion order.
     */
    protected  List<String> clickTrackingUrls;

    /**
     * Holds whole tracking lines, not URLs; the URL is pulled out of each line at export time.
     */
    protected List<String> trackingUrlLines;

    public CompanionAdBuilder (){
        clickTrackingUrls = new ArrayList<>();
        trackingUrlLines = new ArrayList<>();
    }

    /**
     * Joins the non-null, non-empty entries in insertion order, so ["a", "b"] gives "a,b". An
     * empty list gives "", which addImageValue then leaves out of the map.
     */
    private String makeClickTrackUrlsStr( ) {
        StringBuilder stringBuilder = new StringBuilder();
        String clickTrackingStr;
        for (int index = 0; index < clickTrackingUrls.size(); index++) {
            clickTrackingStr = clickTrackingUrls.get(index);
            if (clickTrackingStr != null && ! clickTrackingStr.isEmpty()){
                stringBuilder.append(clickTrackingStr);
                if (index < (clickTrackingUrls.size() - 1)){
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Each stored line must yield an EVENT entry. Only lines whose EVENT equals "creativeView"
     * exactly, case included, add their URL, so a line with EVENT=start and URL=x is ignored.
     */
    private String makeImpressionUrlStr( ) {
        StringBuilder stringBuilder = new StringBuilder();
        String trackingStr;
        Map<String, String > keyValueMap;
        for (int index = 0; index < trackingUrlLines.size(); index++) {
            trackingStr = trackingUrlLines.get(index);
            keyValueMap = utils.makeKeyValueMap(trackingStr);
            if (keyValueMap.get("EVENT").equals("creativeView")){
                trackingStr = keyValueMap.get("URL");
                if (trackingStr != null && ! trackingStr.isEmpty()){
                    stringBuilder.append(trackingStr);
                    if (index < (trackingUrlLines.size() - 1)){
                        stringBuilder.append(",");
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A repeated key overwrites the earlier value, which lets a subclass replace an entry after
     * calling this method on the same map.
     */
    protected void addImageValue(Map<String, String> values, String key, String value){
        if ((value != null) && (! value.isEmpty()) ){
            values.put(key, value);
        }
    }

    public void addClickTracking( String clickTracking ) {
        this.clickTrackingUrls.add(clickTracking);
    }

    public void addTrackingUrl( String trackingUrl ) {
        this.trackingUrlLines.add(trackingUrl);
    }

    /**
     * The iFrame pair is the default source, but a non-null staticUrl replaces both the URL and
     * the creative type, even when an iFrame resource was also set.
     */
    public Map<String, String> fillExportImage() {
        String creativeType = iFrameCreativeType;
        String url = iFrameUrl;
        if (staticUrl != null){
            creativeType = staticCreativeType;
            url = staticUrl;
        }
        Map<String, String> values = new HashMap<>();
        addImageValue(values, "guid", id);
        // Region takes the id here, so each companion is placed by its own id; OverlayAdBuilder
        // overwrites this entry.
        addImageValue(values, "region", id);
        addImageValue(values, "bannerWidth", width);
        addImageValue(values, "bannerHeight", height);
        addImageValue(values, "src", url);
        addImageValue(values, "alt", altText);
        addImageValue(values, "href", clickThrough);
        addImageValue(values, "impressionUrls", makeImpressionUrlStr());
        addImageValue(values, "bannerType", creativeType);
        addImageValue(values, "clickTrackingUrls", makeClickTrackUrlsStr());
        addImageValue(values, "content", htmlResource);
        return values;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    /**
     * Type and URL are stored as a pair, and a non-null URL makes this pair win over the iFrame
     * values in fillExportImage.
     */
    public void setCreativeType(String creativeType, String url) {
        this.staticCreativeType = creativeType;
        this.staticUrl = url;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHtmlResource(String htmlResource) {
        this.htmlResource = htmlResource;
    }

    /**
     * The iFrame creative type is always fixed to "text/html", whatever the source says.
     */
    public void setIFrameResource( String iFrameUrl) {
        this.iFrameUrl = iFrameUrl;
        this.iFrameCreativeType = "text/html";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
