/*
 * Builds single lines of HLS playlist text, including standard segment, key and discontinuity tags
 * and many custom tags that carry VAST and VMAP ad data and debug output. All methods are static
 * and keep no per-call state; the only shared values are the resource-type name map and the debug
 * code resolver, both set once in the static block. The larger builders (companion, non-linear,
 * icon, video metadata, debug info) each emit an attribute line and then add resource, click,
 * tracking and parameter lines produced by smaller helpers. Most of those lines pass through
 * generateHlsTag, which strips CR and LF from the content. Numbers are printed with DecimalFormat
 * in the root locale. Impression and tracking URLs have macros expanded with the caller's
 * MacroContext, while click and error URLs are written as given.
 */
package com.calbeto.manifest.hls;

import com.calbeto.manifest.debug.DebugCodeResolver;
import com.calbeto.manifest.debug.DebugInfo;
import com.calbeto.manifest.debug.DebugStatement;
import com.calbeto.manifest.parser.ad.Ad;
import com.calbeto.manifest.parser.ad.AdFile;
import com.calbeto.manifest.parser.ad.Companion;
import com.calbeto.manifest.parser.ad.Creative;
import com.calbeto.manifest.parser.ad.ErrorBeacon;
import com.calbeto.manifest.parser.ad.Icon;
import com.calbeto.manifest.parser.ad.NonLinearAd;
import com.calbeto.manifest.parser.ad.Resource;
import com.calbeto.manifest.parser.ad.ResourceType;
import com.calbeto.manifest.parser.ad.TrackingEvent;
import com.calbeto.manifest.parser.ad.vast.macro.MacroContext;
import com.calbeto.manifest.parser.ad.vast.macro.MacroSubstitutor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HlsTagGenerator {
    /**
     * Maps each ResourceType to the middle part of a resource tag name, so a static resource under
     * the companion prefix becomes "#EXT-X-VAST-COMPANION-STATIC-RESOURCE". It is filled once in
     * the static block and only read after that.
     */
    private static final Map<ResourceType, String> RESOURCE_TYPE_TAGS = new HashMap<>();
    /**
     * Turns DebugStatement objects into the text of #EXT-X-TP-DEBUG lines; it is created once in
     * the static block from the given base name and shared by every call.
     */
    private static DebugCodeResolver debugCodeResolver;

    static {
        RESOURCE_TYPE_TAGS.put(ResourceType.staticResource, "STATIC-RESOURCE");
        RESOURCE_TYPE_TAGS.put(ResourceType.iframeResource, "IFRAME-RESOURCE");
        RESOURCE_TYPE_TAGS.put(ResourceType.htmlResource, "HTML-RESOURCE");
        debugCodeResolver = new DebugCodeResolver("com.calbeto.manifest.debug.ad-debug-codes");
    }

    /**
     * Prints seconds with NUMBER_FORMAT. A new DecimalFormat is built on every call, so concurrent
     * callers never share one formatter, which matters because DecimalFormat keeps mutable state.
     */
    private static String formatDuration(final Float duration) {
        return new DecimalFormat(NUMBER_FORMAT, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(duration);
    }

    /**
     * Takes milliseconds and prints seconds: 1500 becomes 1.5f and then "1.5", and 2000 prints
     * "2". Dividing as a float keeps the fraction that integer division would drop.
     */
    private static String formatDuration(final Long duration) {
        return formatDuration(((float) duration) / 1000);
    }

    /**
     * Strips every CR and LF so a value cannot split one tag across several playlist lines; null
     * passes through as null.
     */
    private static String removeLineBreaks(final String value) {
        return value == null ? null : value.replace("\n", "").replace("\r", "");
    }

    public static final String EXT_X_VMAP_URL = "#EXT-X-VMAP-URL";
    public static final String EXT_X_TP_DEBUG = "#EXT-X-TP-DEBUG";
    public static final String EXT_X_VAST_URL = "#EXT-X-VAST-URL";
    public static final String EXT_X_VAST_VIDEO_URL = "#EXT-X-VAST-VIDEO-URL";

    /**
     * Up to three fraction digits with no trailing zeros. 2.5 prints as "2.5" and 30 prints as
     * "30". The decimal separator is always a point, whatever the default locale.
     */
    private static final String NUMBER_FORMAT = "####.###";
    /**
     * Same shape as NUMBER_FORMAT but with six fraction digits, so a BigDecimal segment duration
     * such as 9.009009 keeps its precision; DecimalFormat's default half-even rounding applies
     * past the sixth digit.
     */
    private static final String BIG_DECIMAL_FORMAT = "####.######";

    /**
     * Expands macros in the URL with the given context before building the tag, and generateHlsTag
     * then strips line breaks from the expanded result.
     */
    public static String generateAdImpressionTag(final String url, final MacroContext macroContext) {
        return generateHlsTag("#EXT-X-VAST-IMPRESSION",
                MacroSubstitutor.replaceMacros(url, macroContext));
    }

    /**
     * Strips CR and LF from the value before passing it on; a null value stays null, and
     * generateHlsTag then writes the bare tag.
     */
    private static String generateCleanedHlsTag(final String tag, final String value) {
        // Need to remove newlines
        String cleanedValue = value;
        if (value != null) {
            cleanedValue = value.replace("\n", "").replace("\r", "");

        }
        return generateHlsTag(tag, cleanedValue);
    }

    /**
     * The duration comes in milliseconds and is printed in seconds: 15000 with the flag set gives
     * "#EXT-X-VAST-VIDEO:DURATION=15,SKIP-OFFSET=0".
     */
    public static String generateCommercialRatingsPeriodAdBreakTag(final Long duration, final boolean includeSkipOffset) {
        StringBuilder tagBuilder = new StringBuilder();
        String formattedDuration = formatDuration(duration);
        tagBuilder.append("#EXT-X-VAST-VIDEO:DURATION=" + formattedDuration);

        if (includeSkipOffset) {
            tagBuilder.append(",SKIP-OFFSET=0");
        }

        return tagBuilder.toString();
    }

    /**
     * Emits one attribute line first, then resource, alt-text, click-through, click-tracking,
     * tracking-event and ad-parameter lines, each only when its source value is non-null. Tracking
     * URLs get macro expansion; click-through and click-tracking URLs are written as given.
     */
    public static List<String> generateCompanionAdTags(final Companion companion, final MacroContext macroContext) {
        ArrayList<String> outputLines = new ArrayList<>();

        // LinkedHashMap keeps insertion order, so the attributes always appear in the order ID,
        // WIDTH, HEIGHT, ... REQUIRED, whichever of them are present.
        Map<String, Object> fields = new LinkedHashMap<>();
        if (companion.getId() != null) {
            fields.put("ID", companion.getId());
        }

        if (companion.getWidth() != null) {
            fields.put("WIDTH", companion.getWidth());
        }

        if (companion.getHeight() != null) {
            fields.put("HEIGHT", companion.getHeight());
        }

        if (companion.getAssetWidth() != null) {
            fields.put("ASSETWIDTH", companion.getAssetWidth());
        }

        if (companion.getAssetHeight() != null) {
            fields.put("ASSETHEIGHT", companion.getAssetHeight());
        }

        if (companion.getExtendedWidth() != null) {
            fields.put("EXPANDEDWIDTH", companion.getExtendedWidth());
        }

        if (companion.getExtendedHeight() != null) {
            fields.put("EXPANDEDHEIGHT", companion.getExtendedHeight());
        }

        if (companion.getApiFramework() != null) {
            fields.put("APIFRAMEWORK", companion.getApiFramework());
        }

        if (companion.getAdSlotId() != null) {
            fields.put("ADSLOTID", companion.getAdSlotId());
        }

        if (companion.getRequired() != null) {
            fields.put("REQUIRED", companion.getRequired());
        }

        // Map.toString gives "{ID=1, WIDTH=300}"; removing spaces and then the outer braces leaves
        // "ID=1,WIDTH=300". Spaces inside values are removed as well. An empty map leaves an empty
        // string, so the line ends in a bare colon.
        String tagContent = fields.toString().replace(" ", "");
        outputLines.add(generateHlsTag("#EXT-X-VAST-COMPANION",
                tagContent.substring(1, tagContent.length() - 1)));

        if (companion.getResources() != null) {
            outputLines.addAll(generateResourceTags("#EXT-X-VAST-COMPANION", companion.getResources()));
        }

        if (companion.getAltText() != null) {
            outputLines.add(generateHlsTag("#EXT-X-VAST-COMPANION-ALT-TEXT", companion.getAltText()));
        }

        if (companion.getClickThroughUrl() != null) {
            outputLines.add(generateHlsTag("#EXT-X-VAST-COMPANION-CLICK-THROUGH", companion.getClickThroughUrl()));
        }

        if (companion.getClickTrackingUrls() != null) {
            // Passing false drops null URLs instead of emitting bare tag lines for them.
            outputLines.addAll(generateHlsTags("#EXT-X-VAST-COMPANION-CLICK-TRACKING",
                    companion.getClickTrackingUrls(), false));
        }

        if (companion.getTrackingEvents() != null) {
            outputLines.addAll(generateTrackingEventTags("#EXT-X-VAST-COMPANION",
                    companion.getTrackingEvents(), macroContext));
        }

        if (companion.getAdParameters() != null) {
            StringBuilder adParametersTagBuilder = new StringBuilder();
            adParametersTagBuilder.append("#EXT-X-VAST-COMPANION-AD-PARAMETERS:");
            // XMLENCODED is written only when the flag is set to true or false; a null flag leaves
            // it out, and PARAMETERS follows the colon directly.
            if (companion.isAdParametersXmlEncoded() != null) {
                adParametersTagBuilder.append("XMLENCODED=" + String.valueOf(companion.isAdParametersXmlEncoded()) + ",");
            }

            adParametersTagBuilder.append("PARAMETERS=" + removeLineBreaks(companion.getAdParameters()));
            outputLines.add(adParametersTagBuilder.toString());
        }

        return outputLines;
    }

    /**
     * Builds, in order, the URL line, the response line, the response-time line and then one line
     * per resolvable debug statement. Each suffix is appended to the given tag, e.g.
     * "#EXT-X-VMAP-URL-RESPONSE-TIME".
     */
    private static List<String> generateDebugInfoTags(final String tag, final String responseUrl, final DebugInfo debugInfo) {
        List<String> tags = new ArrayList<>();

        if (responseUrl != null) {
            tags.add(generateHlsTag(tag, responseUrl));
        }

        String response = debugInfo.getAdContents();
        // The raw ad response can span many lines, so it goes through the cleaning path and ends
        // up as a single tag line.
        if (response != null) {
            tags.add(generateCleanedHlsTag(tag + "-RESPONSE", response));
        }

        String responseTime = debugInfo.getResponseTime();
        // A millisecond value takes precedence over the preformatted string: 1234 becomes "1.234"
        // even when a string time is also set.
        if (debugInfo.getResponseTimeMillis() != null) {
            responseTime = formatDuration(debugInfo.getResponseTimeMillis());
        }
        if (responseTime != null) {
            tags.add(generateHlsTag(tag + "-RESPONSE-TIME", responseTime));
        }

        tags.addAll(generateDebugStatementTags(debugInfo.getDebugStatements()));

        return tags;
    }

    /**
     * Statements that the resolver maps to null are skipped, so the result can be shorter than the
     * input list.
     */
    public static List<String> generateDebugStatementTags(final List<DebugStatement> debugStatements) {
        List<String> debugLines = new ArrayList<>();
        for (DebugStatement debugStatement : debugStatements) {
            String statement = debugCodeResolver.resolve(debugStatement);
            if (statement != null) {
                debugLines.add(generateHlsTag(EXT_X_TP_DEBUG, statement));
            }
        }

        return debugLines;
    }

    public static String generateDiscontinuitySequenceTag(final BigInteger number) {
        // Returns an empty string rather than null for a missing number, so callers can append the
        // result without a null check.
        return number == null ? "" : "#EXT-X-DISCONTINUITY-SEQUENCE:" + number.toString();
    }

    public static String generateDiscontinuityTag() {
        return "#EXT-X-DISCONTINUITY";
    }

    /**
     * Uses the six-digit pattern; it is called only from generateHlsSegment, so only #EXTINF
     * durations get six fraction digits.
     */
    private static String formatDuration(final BigDecimal duration) {
        return new DecimalFormat(BIG_DECIMAL_FORMAT, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(duration);
    }

    public static String generateEndListTag() {
        return "#EXT-X-ENDLIST";
    }

    /**
     * Follows the same layout as the companion builder: an ordered attribute line, then resource,
     * click-through, click-tracking and view-tracking lines. One formatter is made per icon and
     * reused for OFFSET and DURATION.
     */
    private static List<String> generateIconTags(final Icon icon) {
        NumberFormat numberFormatter = new DecimalFormat(NUMBER_FORMAT, DecimalFormatSymbols.getInstance(Locale.ROOT));
        List<String> outputLines = new ArrayList<>();

        Map<String, Object> fields = new LinkedHashMap<>();
        if (icon.getId() != null) {
            fields.put("ID", icon.getId());
        }

        if (icon.getProgram() != null) {
            fields.put("PROGRAM", icon.getProgram());
        }

        if (icon.getHeight() != null) {
            fields.put("HEIGHT", icon.getHeight());
        }

        if (icon.getWidth() != null) {
            fields.put("WIDTH", icon.getWidth());
        }

        if (icon.getXPosition() != null) {
            fields.put("XPOSITION", icon.getXPosition());
        }

        if (icon.getYPosition() != null) {
            fields.put("YPOSITION", icon.getYPosition());
        }

        if (icon.getApiFramework() != null) {
            fields.put("APIFRAMEWORK", icon.getApiFramework());
        }

        if (icon.getOffset() != null) {
            // Offset and duration go through NUMBER_FORMAT, so 5.0 prints "5" and 1.25 prints
            // "1.25"; the other attributes are printed with their toString.
            fields.put("OFFSET", numberFormatter.format(icon.getOffset()));
        }

        if (icon.getDuration() != null) {
            fields.put("DURATION", numberFormatter.format(icon.getDuration()));
        }

        String tagContent = fields.toString().replace(" ", "");
        outputLines.add(generateHlsTag("#EXT-X-VAST-ICON",
                tagContent.substring(1, tagContent.length() - 1)));

        if (icon.getResources() != null) {
            outputLines.addAll(generateResourceTags("#EXT-X-VAST-ICON", icon.getResources()));
        }

        if (icon.getClickThroughUrl() != null) {
            outputLines.add(generateHlsTag("#EXT-X-VAST-ICON-CLICK-THROUGH", icon.getClickThroughUrl()));
        }

        if (icon.getClickTrackingUrls() != null) {
            outputLines.addAll(generateHlsTags("#EXT-X-VAST-ICON-CLICK-TRACKING",
                    icon.getClickTrackingUrls(), false));
        }

        if (icon.getViewTrackingUrls() != null) {
            outputLines.addAll(generateHlsTags("#EXT-X-VAST-ICON-VIEW-TRACKING",
                    icon.getViewTrackingUrls(), false));
        }

        return outputLines;
    }

    /**
     * With no URL, only the #EXTINF line is produced, without a trailing comma. With a URL, the
     * result is several lines joined by the running platform's line separator:
     * "#EXTINF:6.006,Title", an optional "#EXT-X-BYTERANGE:" line, and then the URL.
     */
    public static String generateHlsSegment(final BigDecimal duration, final String title,
                                            final String byterange, final String url) {
        StringBuilder tagBuilder = new StringBuilder();

        tagBuilder.append("#EXTINF:" + formatDuration(duration));

        if (url != null) {
            // The comma is written even when the title is null, which gives "#EXTINF:6.006," on
            // its own.
            tagBuilder.append(",");

            if (title != null) {
                tagBuilder.append(title);
            }

            tagBuilder.append(System.lineSeparator());

            if (byterange != null) {
                tagBuilder.append("#EXT-X-BYTERANGE:" + byterange);

                tagBuilder.append(System.lineSeparator());
            }

            tagBuilder.append(url);
        }

        return tagBuilder.toString();
    }

    /**
     * Null content yields the bare tag with no colon, e.g. "#EXT-X-VAST-ID"; non-null content has
     * CR and LF removed before it is joined after the colon.
     */
    public static String generateHlsTag(final String tag, final String content) {
        String line = content != null ? tag + ":" + removeLineBreaks(content) : tag;

        return line;
    }

    /**
     * A null list gives an empty list. When conditional is false, null entries are skipped; when
     * it is true, each null becomes a bare tag line, so the output has one line per input entry.
     */
    public static List<String> generateHlsTags(final String tag, final List<String> values,
                                               final boolean conditional) {
        List<String> lines = new ArrayList<>();

        if (values != null) {
            for (String value : values) {
                if ((value != null) || conditional) {
                    lines.add(generateHlsTag(tag, value));
                }
            }
        }

        return lines;
    }

    /**
     * Concatenates the lines for each icon in list order, so every icon's attribute line comes
     * before that icon's resource and click lines.
     */
    public static List<String> generateIconTags(final List<Icon> icons) {
        List<String> iconLines = new ArrayList<>();
        for (Icon icon : icons) {
            iconLines.addAll(generateIconTags(icon));
        }

        return iconLines;
    }

    /**
     * Null URLs are skipped, and every other URL has its macros expanded with the same context;
     * the result is a LinkedList in input order.
     */
    public static Collection<String> generateImpressionTags(final List<String> impressionUrls, final MacroContext macroContext) {
        List<String> impressionTags = new LinkedList<>();

        if (impressionUrls != null) {
            for (String impressionUrl : impressionUrls) {
                if (impressionUrl != null) {
                    impressionTags.add(
                            generateAdImpressionTag(impressionUrl, macroContext)
                    );
                }
            }
        }

        return impressionTags;
    }

    public static Collection<String> generateImpressionTags(final Ad adEvent, final MacroContext macroContext) {
        return generateImpressionTags(adEvent.getImpressionUrls(), macroContext);
    }

    /**
     * URI is wrapped in quotes while METHOD and IV are written verbatim, e.g.
     * METHOD=AES-128,URI="k.key",IV=0x1.
     */
    public static String generateKeyTag(final String method, final String uri,
                                        final String iv) {
        StringBuilder builder = new StringBuilder();
        builder.append("#EXT-X-KEY:METHOD=" + method);

        if (uri != null) {
            builder.append(",URI=\"" + uri + "\"");
        }

        if (iv != null) {
            builder.append(",IV=" + iv);
        }

        return builder.toString();
    }

    /**
     * Starts from the three-argument form, so KEYFORMAT and KEYFORMATVERSIONS always come after
     * METHOD, URI and IV, and each is quoted.
     */
    public static String generateKeyTag(final String method, final String uri,
                                        final String iv, final String keyFormat, final String keyFormatVersions) {
        StringBuilder builder = new StringBuilder();
        builder.append(generateKeyTag(method, uri, iv));

        if (keyFormat != null) {
            builder.append(",KEYFORMAT=\"");
            builder.append(keyFormat);
            builder.append("\"");
        }

        if (keyFormatVersions != null) {
            builder.append(",KEYFORMATVERSIONS=\"");
            builder.append(keyFormatVersions);
            builder.append("\"");
        }

        return builder.toString();
    }

    /**
     * Uses the same pattern as the companion builder: an ordered attribute line, resource lines,
     * click lines and an ad-parameter line. Tracking events for non-linear ads are produced
     * separately by generateNonLinearTrackingEventTags.
     */
    public static List<String> generateNonLinearAdTags(final NonLinearAd nonLinearAd) {
        ArrayList<String> outputLines = new ArrayList<>();

        Map<String, Object> fields = new LinkedHashMap<>();
        if (nonLinearAd.getId() != null) {
            fields.put("ID", nonLinearAd.getId());
        }

        if (nonLinearAd.getWidth() != null) {
            fields.put("WIDTH", nonLinearAd.getWidth());
        }

        if (nonLinearAd.getHeight() != null) {
            fields.put("HEIGHT", nonLinearAd.getHeight());
        }

        if (nonLinearAd.getExtendedWidth() != null) {
            fields.put("EXPANDEDWIDTH", nonLinearAd.getExtendedWidth());
        }

        if (nonLinearAd.getExtendedHeight() != null) {
            fields.put("EXPANDEDHEIGHT", nonLinearAd.getExtendedHeight());
        }

        if (nonLinearAd.isScalable() != null) {
            fields.put("SCALABLE", nonLinearAd.isScalable());
        }

        if (nonLinearAd.isMaintainAspectRatio() != null) {
            fields.put("MAINTAINASPECTRATIO", nonLinearAd.isMaintainAspectRatio());
        }

        if (nonLinearAd.getMinSuggestedDuration() != null) {
            fields.put("MINSUGGESTEDDURATION", nonLinearAd.getMinSuggestedDuration());
        }

        if (nonLinearAd.getApiFramework() != null) {
            fields.put("APIFRAMEWORK", nonLinearAd.getApiFramework());
        }

        // Uses the same Map.toString trimming as the companion line: spaces and braces are
        // dropped, and an empty map gives "#EXT-X-VAST-NON-LINEAR:".
        String tagContent = fields.toString().replace(" ", "");
        outputLines.add(generateHlsTag("#EXT-X-VAST-NON-LINEAR",
                tagContent.substring(1, tagContent.length() - 1)));

        if (nonLinearAd.getResources() != null) {
            outputLines.addAll(generateResourceTags("#EXT-X-VAST-NON-LINEAR", nonLinearAd.getResources()));
        }

        if (nonLinearAd.getClickThroughUrl() != null) {
            outputLines.add(generateHlsTag("#EXT-X-VAST-NON-LINEAR-CLICK-THROUGH",
                    nonLinearAd.getClickThroughUrl()));
        }

        if (nonLinearAd.getClickTrackingUrls() != null) {
            outputLines.addAll(generateHlsTags("#EXT-X-VAST-NON-LINEAR-CLICK-TRACKING",
                    nonLinearAd.getClickTrackingUrls(), false));
        }

        if (nonLinearAd.getAdParameters() != null) {
            StringBuilder adParametersTagBuilder = new StringBuilder();
            adParametersTagBuilder.append("#EXT-X-VAST-NON-LINEAR-AD-PARAMETERS:");

            // The same optional XMLENCODED rule as companion ad parameters applies here;
            // String.format prints the Boolean as "true" or "false".
            if (nonLinearAd.isAdParametersXmlEncoded() != null) {
                adParametersTagBuilder.append(String.format("XMLENCODED=%s,", nonLinearAd.isAdParametersXmlEncoded()));
            }

            adParametersTagBuilder.append(String.format("PARAMETERS=%s", removeLineBreaks(nonLinearAd.getAdParameters())));
            outputLines.add(adParametersTagBuilder.toString());
        }

        return outputLines;
    }

    public static List<String> generateNonLinearTrackingEventTags(final List<TrackingEvent> trackingEvents,
                                                                  final MacroContext macroContext) {
        return generateTrackingEventTags("#EXT-X-VAST-NON-LINEAR",
                trackingEvents, macroContext);
    }

    /**
     * Builds "prefix-TYPE:..." lines such as
     * "#EXT-X-VAST-ICON-STATIC-RESOURCE:CREATIVETYPE=image/png,URL=<text>". Only static resources
     * get the URL= key; iframe and HTML resources put their cleaned text straight after the colon
     * or after the CREATIVETYPE attribute.
     */
    private static String generateResourceTag(final String prefix, final Resource resource) {
        StringBuilder resourceTagBuilder = new StringBuilder();
        final String type = RESOURCE_TYPE_TAGS.get(resource.getResourceType());
        resourceTagBuilder.append(prefix + "-" + type + ":");

        if (resource.getCreativeType() != null) {
            resourceTagBuilder.append("CREATIVETYPE=" + removeLineBreaks(resource.getCreativeType()) + ",");
        }

        // Resource text, such as an HTML snippet, is flattened to one line so the whole resource
        // fits in a single tag.
        String value = resource.getResourceText().replace("\n", "").replace("\r", "");
        if (resource.getResourceType() == ResourceType.staticResource) {
            resourceTagBuilder.append("URL=" + value);
        } else {
            resourceTagBuilder.append(value);
        }

        return resourceTagBuilder.toString();
    }

    /**
     * A null list gives an empty list; otherwise each resource becomes exactly one line, in list
     * order.
     */
    private static List<String> generateResourceTags(final String prefix, final List<Resource> resources) {
        if (resources == null) {
            return new ArrayList<>();
        } else {
            List<String> outputLines = new ArrayList<>();
            for (Resource resource : resources) {
                outputLines.add(generateResourceTag(prefix, resource));
            }

            return outputLines;
        }
    }

    /**
     * Produces "#EXT-X-TP-TRACKING:<seconds>,<url>". The time is floored to three decimals before
     * formatting, so 12.3456 prints "12.345" and 10.0009 prints "10". Flooring means the printed
     * time is never later than the given time.
     */
    public static String generateSimpleTrackingEventTag(final BigDecimal time,
                                                        final String url,
                                                        final MacroContext macroContext) {
        StringBuilder builder = new StringBuilder();
        DecimalFormat format = new DecimalFormat(NUMBER_FORMAT, DecimalFormatSymbols.getInstance(Locale.ROOT));

        builder.append("#EXT-X-TP-TRACKING:" + format.format(time.setScale(3,
                RoundingMode.FLOOR)) + ",");

        builder.append(removeLineBreaks(MacroSubstitutor.replaceMacros(url, macroContext)));

        return builder.toString();
    }

    /**
     * The offset is in milliseconds: 2500 gives "#EXT-X-TP-SOURCE-TIMELINE-GAP:2.5".
     */
    public static String generateTimeGapTag(final Long offset) {
        return "#EXT-X-TP-SOURCE-TIMELINE-GAP:" + formatDuration(offset);
    }

    /**
     * Builds "prefix-TRACKING:" with up to three attributes in the order EVENT, OFFSET, URL, and
     * writes commas only between attributes that are present.
     */
    private static String generateTrackingEventTag(final String prefix,
                                                   final TrackingEvent trackingEvent,
                                                   final MacroContext macroContext) {
        Float offset = trackingEvent.getOffset();

        // Treat a zero offset as though it were null.
        if (offset != null && offset == 0.0) {
            // A zero offset therefore produces no OFFSET attribute, so in the output it looks the
            // same as a missing offset.
            offset = null;
        }

        String url = trackingEvent.getUrl();

        StringBuilder builder = new StringBuilder();
        builder.append(prefix + "-TRACKING:");

        if (trackingEvent.getEvent() != null) {
            builder.append("EVENT=" + removeLineBreaks(trackingEvent.getEvent()));

            // Checks ahead so no trailing comma is left: event "start" with offset 0 and a URL
            // gives "EVENT=start,URL=...", while an event alone gives "EVENT=start".
            if (offset != null || url != null) {
                builder.append(",");
            }
        }

        if (offset != null) {
            builder.append("OFFSET=" + formatDuration(offset));

            if (url != null) {
                builder.append(",");
            }
        }

        if (url != null) {
            // Only the URL gets macro expansion; the event name is written as given.
            builder.append("URL=" + removeLineBreaks(MacroSubstitutor.replaceMacros(url, macroContext)));
        }

        return builder.toString();
    }

    /**
     * A null list gives an empty list; otherwise there is one line per event, in list order, even
     * for an event whose attributes are all null, which gives "prefix-TRACKING:".
     */
    public static List<String> generateTrackingEventTags(final String prefix,
                                                         final List<TrackingEvent> trackingEvents,
                                                         final MacroContext macroContext) {
        if (trackingEvents == null) {
            return new ArrayList<>();
        } else {
            List<String> outputLines = new ArrayList<>();
            for (TrackingEvent trackingEvent : trackingEvents) {
                outputLines.add(generateTrackingEventTag(prefix, trackingEvent, macroContext));
            }

            return outputLines;
        }
    }

    /**
     * When the VAST was inline, the URL line reads "#EXT-X-VAST-URL:inline" instead of showing the
     * ad URL.
     */
    public static List<String> generateVastDebugInfoTags(final DebugInfo debugInfo, final boolean containsVast) {
        String adUrl = debugInfo.getAdUrl();
        return generateDebugInfoTags(EXT_X_VAST_URL, containsVast ? "inline" : adUrl, debugInfo);
    }

    public static Collection<String> generateVastErrorTags(final Ad adEvent) {
        return generateVastErrorTags(adEvent.getErrorBeacons());
    }

    /**
     * Skips null beacons and beacons without a URL. Unlike impression URLs, error URLs are written
     * without macro expansion.
     */
    public static Collection<String> generateVastErrorTags(final List<ErrorBeacon> errorBeacons) {
        List<String> errorTags = new ArrayList<>();
        if (errorBeacons != null) {
            for (ErrorBeacon errorBeacon : errorBeacons) {
                if (errorBeacon != null && errorBeacon.getErrorUrl()  != null) {
                    errorTags.add(generateHlsTag("#EXT-X-VAST-ERROR", errorBeacon.getErrorUrl()));
                }

            }
        }

        return errorTags;
    }

    /**
     * Both values are flattened to one line; a null name or value appears as the text "null",
     * because String.format prints null that way.
     */
    public static String generateVastExtensionTag(final String name, final String value) {
        return String.format("#EXT-X-VAST-EXTENSION:NAME=%s,VALUE=%s",
                removeLineBreaks(name), removeLineBreaks(value));
    }

    public static List<String> generateVastHeaderMetadataTags(final Ad adEvent) {
        return generateVastHeaderMetadataTags(adEvent.getTitle(), adEvent.getDescription());
    }

    /**
     * The title line comes first, then the description line, each only when non-null; the returned
     * list can be extended by the caller.
     */
    public static List<String> generateVastHeaderMetadataTags(final String title, final String description) {
        List<String> headerLines = new ArrayList<>();
        if (title != null) {
            headerLines.add(generateHlsTag("#EXT-X-VAST-TITLE", title));
        }

        if (description != null) {
            headerLines.add(generateHlsTag("#EXT-X-VAST-DESCRIPTION", description));
        }

        return headerLines;
    }

    public static String generateVastId(final String id) {
        return generateHlsTag("#EXT-X-VAST-ID", id);
    }

    public static List<String> generateVastInlineHeaderTags(final Ad adEvent,
                                                            final boolean shouldUseImpressionUrls, final MacroContext macroContext) {
        return generateVastInlineHeaderTags(adEvent.getTitle(), adEvent.getDescription(),
                adEvent.getImpressionUrls(), adEvent.getErrorBeacons(), shouldUseImpressionUrls, macroContext);
    }

    /**
     * Lines appear in the order title, description, impressions (only when the flag is set), then
     * error beacons; the metadata list is extended in place.
     */
    public static List<String> generateVastInlineHeaderTags(final String title, final String description,
                                                            final List<String> impressionUrls,
                                                            final List<ErrorBeacon> errorBeacons,
                                                            final boolean shouldUseImpressionUrls, final MacroContext macroContext) {
        List<String> headerLines = generateVastHeaderMetadataTags(title, description);

        if (shouldUseImpressionUrls) {
            headerLines.addAll(generateImpressionTags(impressionUrls, macroContext));
        }

        headerLines.addAll(generateVastErrorTags(errorBeacons));

        return headerLines;
    }

    /**
     * Same debug layout as the VMAP variant, but each line uses the #EXT-X-VAST-VIDEO-URL prefix
     * with its suffixes.
     */
    public static List<String> generateVideoDebugInfoTags(final DebugInfo debugInfo) {
        String adUrl = debugInfo.getAdUrl();
        return generateDebugInfoTags(EXT_X_VAST_VIDEO_URL, adUrl, debugInfo);
    }

    /**
     * This overload emits only the video attribute line and the click lines, with no tracking
     * events and no icons.
     */
    public static List<String> generateVideoMetadataTags(final Creative creative, final AdFile adFile) {
        return generateVideoMetadataTags(creative.getDuration(), creative.getSkipOffset(),
                creative.getClickThroughUrl(),
                creative.getClickTrackingUrls(), creative.getCustomClickUrls(),
                adFile.getId());
    }

    public static List<String> generateVideoMetadataTags(final Creative creative, final AdFile adFile,
                                                         final boolean shouldReportToTrackingEndpoint,
                                                         final MacroContext macroContext) {
        return generateVideoMetadataTags(creative.getDuration(), creative.getSkipOffset(),
                creative.getClickThroughUrl(),
                creative.getClickTrackingUrls(), creative.getCustomClickUrls(),
                creative.getTrackingEvents(),
                creative.getIcons(), adFile.getId(), shouldReportToTrackingEndpoint, macroContext);
    }

    /**
     * The order is the video line, then click lines, then tracking events (only when the flag is
     * set), then icon lines.
     */
    public static List<String> generateVideoMetadataTags(final Float duration,
                                                         final Float skipOffset,
                                                         final String clickThroughUrl,
                                                         final List<String> clickTrackingUrls,
                                                         final List<String> customClickUrls,
                                                         final List<TrackingEvent> trackingEvents,
                                                         final List<Icon> icons,
                                                         final String fileId,
                                                         final boolean shouldReportToTrackingEndpoint,
                                                         final MacroContext macroContext) {
        List<String> outputLines = new ArrayList<>();

        outputLines.addAll(generateVideoMetadataTags(duration,
                skipOffset, clickThroughUrl,
                clickTrackingUrls, customClickUrls, fileId));

        if (shouldReportToTrackingEndpoint) {
            outputLines.addAll(generateVideoTrackingEventTags(trackingEvents, macroContext));
        }

        outputLines.addAll(generateIconTags(icons));

        return outputLines;
    }

    /**
     * The first line is always produced, even with no attributes, as "#EXT-X-VAST-VIDEO:". For id
     * "a1", duration 30 and skip 5 it gives "#EXT-X-VAST-VIDEO:ID=a1,DURATION=30,SKIP-OFFSET=5".
     */
    private static List<String> generateVideoMetadataTags(final Float duration, final Float skipOffset,
                                                          final String clickThroughUrl,
                                                          final List<String> clickTrackingUrls,
                                                          final List<String> customClickUrls,
                                                          final String fileId) {
        List<String> outputLines = new ArrayList<>();

        DecimalFormat formatter = new DecimalFormat(NUMBER_FORMAT, DecimalFormatSymbols.getInstance(Locale.ROOT));

        StringBuilder builder = new StringBuilder();
        builder.append("#EXT-X-VAST-VIDEO:");

        if (fileId != null) {
            builder.append("ID=");
            builder.append(removeLineBreaks(fileId));

            // Checks ahead so a comma is written only when another attribute follows; ID alone
            // gives "ID=a1" with no trailing comma.
            if (duration != null || skipOffset != null) {
                builder.append(",");
            }
        }

        if (duration != null) {
            builder.append("DURATION=");
            builder.append(formatter.format(duration));

            if (skipOffset != null) {
                builder.append(",");
            }
        }

        if (skipOffset != null) {
            builder.append("SKIP-OFFSET=");
            builder.append(formatter.format(skipOffset));
        }

        outputLines.add(builder.toString());

        if (clickThroughUrl != null) {
            outputLines.add(generateHlsTag("#EXT-X-VAST-VIDEO-CLICK-THROUGH", clickThroughUrl));
        }

        if (clickTrackingUrls != null) {
            outputLines.addAll(generateHlsTags(
                    "#EXT-X-VAST-VIDEO-CLICK-TRACKING",
                    clickTrackingUrls, false));
        }

        if (customClickUrls != null) {
            outputLines.addAll(generateHlsTags(
                    "#EXT-X-VAST-VIDEO-CUSTOM-CLICK",
                    customClickUrls, false));
        }

        return outputLines;
    }

    public static List<String> generateVideoTrackingEventTags(final List<TrackingEvent> trackingEvents,
                                                              final MacroContext macroContext) {
        return generateTrackingEventTags("#EXT-X-VAST-VIDEO",
                trackingEvents, macroContext);
    }

    /**
     * A null, empty or whitespace-only name gives the bare tag. Otherwise ID is the untrimmed name
     * with its line breaks removed.
     */
    public static String generateVmapAdBreakTag(final String name) {
        StringBuilder builder = new StringBuilder();
        builder.append("#EXT-X-VMAP-AD-BREAK");

        if (name != null && !name.trim().isEmpty()) {
            builder.append(":ID=" + removeLineBreaks(name));
        }

        return builder.toString();
    }

    public static List<String> generateVmapDebugInfoTags(final DebugInfo debugInfo) {
        String adUrl = debugInfo.getAdUrl();
        return generateDebugInfoTags(EXT_X_VMAP_URL, adUrl, debugInfo);
    }

    public static List<String> generateVmapTrackingEventTags(final List<TrackingEvent> trackingEvents,
                                                             final MacroContext macroContext) {
        return generateTrackingEventTags("#EXT-X-VMAP-AD-BREAK",
                trackingEvents, macroContext);
    }

    /**
     * Returns null rather than an empty string when the parameters are null or empty. Unlike the
     * companion and non-linear builders, this always writes XMLENCODED and prints a null flag as
     * false.
     */
    public static String generateVpaidAdParameterTags(final Creative creative) {
        StringBuilder adParametersTagBuilder = new StringBuilder();
        String adParameters = creative.getAdParameters();

        if (adParameters != null && adParameters.length() > 0) {
            Boolean xmlEncoded = creative.isAdParametersXmlEncoded();
            adParametersTagBuilder.append("#EXT-X-VAST-VIDEO-AD-PARAMETERS:");
            adParametersTagBuilder.append("XMLENCODED="
                    + (xmlEncoded != null && xmlEncoded) + ",");

            adParametersTagBuilder.append("PARAMETERS=" + removeLineBreaks(adParameters));

            return adParametersTagBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Always writes TYPE and then URL, each flattened to one line, after the media-file tag name.
     */
    public static String generateVpaidAdTags(final AdFile adFile) {
        StringBuilder builder = new StringBuilder();
        builder.append("#EXT-X-VAST-VIDEO-MEDIA-FILE");

        builder.append(":TYPE=" + removeLineBreaks(adFile.getType()));
        builder.append(",URL=" + removeLineBreaks(adFile.getUrl()));
        return builder.toString();
    }
}
