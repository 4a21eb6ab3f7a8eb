/*
 * Builds an HLS variant playlist for tests through chained calls, appending content, ad and slate
 * segments to the variant's segment list and returning the variant from build(). Each batch of
 * segments gets sequential media sequence numbers and file URLs taken from per-type counters.
 * Slate batches are stored as avails, and the flag lastSegmentsAvail carries the state from one
 * batch to the next. That flag decides whether a slate batch opens with a cue-out and whether the
 * following batch opens with a cue-in discontinuity, so the order of calls shapes the markers.
 */
package com.calbeto.manifest.hls;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class M3UVariantBuilder
{
    public static final float UNBOUNDED = 0.0f;
    /**
     * Id given to the next cue-out; setCueOut uses it and then increments it, so breaks are
     * numbered consecutively from this value (0 unless setBreakId changes it).
     */
    protected long breakId = 0;
    protected final M3UVariant variant;
    /**
     * One array per slate batch, in call order; getAvail reads it with a 1-based index.
     */
    protected final List<M3USegment[]> avails = new LinkedList<M3USegment[]>();
    protected long contentNumber;
    protected long adNumber;
    protected long slateNumber;
    /**
     * True only when the most recent non-empty batch was slate; ad batches reset it to false.
     */
    protected boolean lastSegmentsAvail;
    protected boolean useSeparateCounterForSlate;

    public M3UVariantBuilder()
    {
        this("http://manifest.example/m3uVariant.m3u");
    }

    public M3UVariantBuilder(String url)
    {
        this.variant = new M3UVariant(url);
        // New playlists start at version 3 and media sequence 1, and every URL counter starts at
        // 1.
        variant.setVersion(3);
        variant.setStartingSequence(BigInteger.valueOf(1));
        this.contentNumber = 1;
        this.adNumber = 1;
        this.slateNumber = 1;
        this.lastSegmentsAvail = false;
    }

    public M3UVariantBuilder adSegments(float... seconds)
    {
        return adSegments("", seconds);
    }

    public M3UVariantBuilder adSegments(String name, float... seconds)
    {
        // The avail total for an ad batch is always the sum of its own segment durations.
        return segments(SegmentType.AD, name, toBigDecimal(sum(seconds)), seconds);
    }

    protected void addAvail(int countAvailSegments)
    {
        List<M3USegment> segments = this.variant.getSegmentPlaylist();
        // Takes the last countAvailSegments entries, which are the batch just appended, and copies
        // them into an array because a subList is only a view of the playlist that keeps growing.
        List<M3USegment> avail = segments.subList(segments.size() - countAvailSegments, segments.size());
        M3USegment[] array = new M3USegment[countAvailSegments];
        avail.toArray(array);
        avails.add(array);
    }

    protected void addContentSegments(SegmentType segmentType, final String segmentName, BigDecimal... seconds)
    {
        Iterable<String> files;

        switch (segmentType)
        {
            case SLATE:
                // Slate URLs share the content counter unless a separate one is enabled; for
                // example, after content 1..3, two shared-counter slates are numbered 4 and 5, and
                // the next content starts at 6.
                files = createURLs("http://cts.invalid/slate/" + segmentName, resolveCounterForSlate(), seconds.length);
                incrementCounterForSlate(seconds.length);
                break;
            case AD:
                files = createURLs("http://cts.invalid/ad/" + segmentName, adNumber, seconds.length);
                adNumber += seconds.length;
                break;
            default:
                files = createURLs("http://cts.invalid/content/" + segmentName, contentNumber, seconds.length);
                contentNumber += seconds.length;
                break;
        }
        int i = 0;
        for (String file : files)
        {
            M3USegment segment = createSegment(seconds[i], file);
            if (segmentType == SegmentType.AD)
            {
                // Ad segments are flagged as part of an avail, but they are not stored in avails
                // and do not set lastSegmentsAvail.
                segment.getAdAvailInfo().setIsSegmentPartOfAvail();
            }
            variant.getSegmentPlaylist().add(segment);
            i++;
        }
        // Only slate batches are recorded as avails.
        if (segmentType == SegmentType.SLATE)
        {
            addAvail(seconds.length);
        }
    }

    public M3UVariant build()
    {
        return this.variant;
    }

    public M3UVariantBuilder contentSegments(float... seconds)
    {
        return contentSegments("", seconds);
    }

    public M3UVariantBuilder contentSegments(String name, float... seconds)
    {
        return segments(SegmentType.CONTENT, name, toBigDecimal(sum(seconds)), seconds);
    }

    protected M3USegment createSegment(BigDecimal seconds, String file)
    {
        M3USegment segment = new M3USegment();
        segment.setUrl(file);
        // The sequence number depends on the playlist size, so it must be set before the segment
        // is added.
        segment.setSequenceNumber(getNewestSequenceNumber());
        segment.setDuration(seconds);
        return segment;
    }

    protected Iterable<String> createURLs(String prefix, long counterStart, int count)
    {
        List<String> fileNames = new ArrayList<String>(count);
        for (int i = 0; i < count; i++)
        {
            // For example, counterStart 5 and count 2 give prefix5.ts and prefix6.ts.
            fileNames.add(prefix + (i + counterStart) + ".ts");
        }
        return fileNames;
    }

    public M3UVariantBuilder discontinuitySequence(BigInteger discontinuitySequence)
    {
        variant.setDiscontinuitySequence(discontinuitySequence);
        return this;
    }

    public M3UVariantBuilder discontinuitySequence(int discontinuitySequence)
    {
        return discontinuitySequence(BigInteger.valueOf(discontinuitySequence));
    }

    public M3USegment[] getAvail(int index)
    {
        // Accepts indexes 1 through avails.size(); zero, negative or too-large indexes return
        // null.
        if (avails.size() >= index && index > 0)
        {
            return avails.get(index - 1);
        }
        return null;
    }

    protected BigInteger getNewestSequenceNumber()
    {
        // For example, starting sequence 1 with two segments already present gives 3 for the next
        // segment.
        return variant.getStartingSequence().add(BigInteger.valueOf(variant.getSegmentPlaylist().size()));
    }

    protected void incrementCounterForSlate(int slatesAdded)
    {
        if (useSeparateCounterForSlate)
        {
            slateNumber += slatesAdded;
        }
        else
        {
            contentNumber += slatesAdded;
        }
    }

    public M3UVariantBuilder isLive(boolean isLive)
    {
        if (isLive)
        {
            this.variant.setStreamType(HlsStreamType.LIVE);
        }
        else
        {
            this.variant.setStreamType(HlsStreamType.VOD);
        }
        return this;
    }

    public M3UVariantBuilder partialSlateSegments(float totalSeconds, float... partialSeconds)
    {
        return partialSlateSegments("", totalSeconds, partialSeconds);
    }

    public M3UVariantBuilder partialSlateSegments(String name, float totalSeconds, float... partialSlateSegments)
    {
        return segments(SegmentType.SLATE, name, toBigDecimal(totalSeconds), partialSlateSegments);
    }

    public M3UVariantBuilder programDateTime(Date programDateTime)
    {
        variant.setProgramDateTime(programDateTime);
        return this;
    }

    protected long resolveCounterForSlate()
    {
        // Must match incrementCounterForSlate so the counter that is read is also the one
        // advanced.
        return useSeparateCounterForSlate ? slateNumber : contentNumber;
    }

    /**
     * Appends a caller-built segment as is; counters, avails and lastSegmentsAvail are left
     * untouched, so the next batch still compares against the previous batch.
     */
    public M3UVariantBuilder segment(M3USegment segment, boolean populateSequenceNumber)
    {
        if (populateSequenceNumber)
        {
            segment.setSequenceNumber(getNewestSequenceNumber());
        }
        variant.getSegmentPlaylist().add(segment);
        return this;
    }

    public M3UVariantBuilder segments(SegmentType segmentType, String name, BigDecimal totalSecondsInAvail,
                                      float... partialSecondsInAvail)
    {
        BigDecimal[] bigDecimals = new BigDecimal[partialSecondsInAvail.length];
        for (int i = 0; i < partialSecondsInAvail.length; i++)
        {
            float partialSecond = partialSecondsInAvail[i];
            // Float.toString gives the shortest decimal form, so 2.1f becomes exactly 2.1 rather
            // than the binary expansion new BigDecimal(float) would produce.
            bigDecimals[i] = new BigDecimal(Float.toString(partialSecond));
        }
        return segments(segmentType, name, totalSecondsInAvail, bigDecimals);
    }

    protected void setAdAvailMetadata(M3USegment firstSegment, SegmentType segmentType,
                                      int contentSegmentCount,
                                      int totalSlateSegmentCount, BigDecimal totalDuration,
                                      final boolean firstAvailSegment)
    {
        if (segmentType == SegmentType.AD)
        {
            // Only slate batches use firstAvailSegment; ad batches just mark their first segment.
            firstSegment.getAdAvailInfo().setIsFirstSegmentInAd();
        }
        if (segmentType == SegmentType.SLATE)
        {
            if (firstAvailSegment)
            {
                firstSegment.getAdAvailInfo().setIsFirstAvailSegment();
            }
            // a cue-out is only emitted when the previous segments were not already part of an avail
            if (!lastSegmentsAvail) {
                setCueOut(firstSegment, totalDuration);
            }
            BigDecimal elapsedTime = BigDecimal.ZERO;
            // contentSegmentCount is the playlist size before this batch, so i +
            // contentSegmentCount walks only the new slate segments; durations 2 and 3 give
            // elapsed times 0 and 2, and each segment gets the full avail duration.
            for (int i = 0; i < totalSlateSegmentCount; i++)
            {
                M3USegment slateSegment = variant.getSegmentPlaylist().get(i + contentSegmentCount);
                slateSegment.getAdAvailInfo().setIsSegmentPartOfAvail();
                slateSegment.getAdAvailInfo().setElapsedTime(elapsedTime);
                slateSegment.getAdAvailInfo().setDuration(totalDuration);
                elapsedTime = elapsedTime.add(slateSegment.getDuration());
            }
        }
        else
        {
            // Both content and ad batches right after a slate batch get the cue-in marker.
            if (lastSegmentsAvail)
            {
                firstSegment.getAdAvailInfo().setIsFirstContentSegmentAfterAvail();
                setCueIn(firstSegment);
            }
        }
    }

    public M3UVariantBuilder setBreakId(Long breakId)
    {
        this.breakId = breakId;
        return this;
    }

    protected void setCueIn(M3USegment firstSegment)
    {
        firstSegment.setDiscontinuity(true);
    }

    protected void setCueOut(M3USegment firstSegment, BigDecimal totalDuration)
    {
        firstSegment.getAdAvailInfo().setManifestId(breakId);
        breakId++;
        firstSegment.setDiscontinuity(true);
        firstSegment.getAdAvailInfo().setDuration(totalDuration);
    }

    public M3UVariantBuilder slateSegments(float... seconds)
    {
        return slateSegments("", seconds);
    }

    public M3UVariantBuilder slateSegments(String name, float... seconds)
    {
        // Here the avail total is the sum of the slate durations; partialSlateSegments lets a
        // caller give a larger total for a batch that covers only part of an avail.
        return partialSlateSegments(name, sum(seconds), seconds);
    }

    public M3UVariantBuilder startingAdNumber(long number)
    {
        this.adNumber = number;
        return this;
    }

    public M3UVariantBuilder startingContentNumber(long number)
    {
        this.contentNumber = number;
        return this;
    }

    public M3UVariantBuilder startingSequenceNumber(BigInteger number)
    {
        variant.setStartingSequence(number);
        return this;
    }

    public M3UVariantBuilder startingSequenceNumber(long number)
    {
        variant.setStartingSequence(BigInteger.valueOf(number));
        this.contentNumber = number;
        return this;
    }

    public M3UVariantBuilder startingSlateNumber(long number)
    {
        this.slateNumber = number;
        return this;
    }

    /**
     * An empty array sums to BigDecimal.ZERO.
     */
    protected BigDecimal sum(BigDecimal... values)
    {
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < values.length; i++)
        {
            sum = sum.add(values[i]);
        }
        return sum;
    }

    protected float sum(float... values)
    {
        float sum = 0;
        for (int i = 0; i < values.length; i++)
        {
            sum = sum + values[i];
        }
        return sum;
    }

    public M3UVariantBuilder targetDuration(long duration)
    {
        variant.setTargetDuration(duration);
        return this;
    }

    protected BigDecimal toBigDecimal(float totalSeconds)
    {
        // Zero, including negative zero, maps to BigDecimal.ZERO instead of the scale-1 value that
        // parsing "0.0" would give.
        return totalSeconds == 0 ? BigDecimal.ZERO : new BigDecimal(Float.toString(totalSeconds));
    }

    public M3UVariantBuilder useSeparateCounterForSlate(boolean separateCounterForSlate)
    {
        this.useSeparateCounterForSlate = separateCounterForSlate;
        return this;
    }

    public M3UVariantBuilder version(int version)
    {
        variant.setVersion(version);
        return this;
    }

    public M3UVariantBuilder segments(SegmentType segmentType, BigDecimal... partialSecondsInAvail)
    {
        // The avail total is the exact sum of the given durations, and the name is empty.
        return segments(segmentType, "", sum(partialSecondsInAvail), partialSecondsInAvail);
    }

    public M3UVariantBuilder segments(SegmentType segmentType, String name, BigDecimal totalSecondsInAvail, BigDecimal... partialSecondsInAvail)
    {
        // This overload always marks the first slate segment as a first avail segment; call the
        // five-argument form with false to continue an avail without that flag.
        return segments(segmentType, name, totalSecondsInAvail, true, partialSecondsInAvail);
    }

    public M3UVariantBuilder segments(SegmentType segmentType,
                                      final String segmentName,
                                      BigDecimal totalSecondsInAvail,
                                      final boolean firstAvailSegment,
                                      BigDecimal... partialSecondsInAvail)
    {
        // An empty batch changes nothing, not even lastSegmentsAvail.
        if (partialSecondsInAvail.length <= 0)
        {
            return this;
        }

        List<M3USegment> segmentPlaylist = variant.getSegmentPlaylist();
        int contentSegmentCount = segmentPlaylist.size();
        addContentSegments(segmentType, segmentName, partialSecondsInAvail);
        // Index contentSegmentCount is the first segment of the batch just appended.
        M3USegment firstSegment = segmentPlaylist.get(contentSegmentCount);
        setAdAvailMetadata(firstSegment, segmentType, contentSegmentCount, partialSecondsInAvail.length,
                totalSecondsInAvail, firstAvailSegment);

        // Updated only after setAdAvailMetadata, which must still see the previous batch's value
        // to choose the cue-out and cue-in markers.
        lastSegmentsAvail = segmentType == SegmentType.SLATE;

        return this;
    }

    public enum SegmentType
    {
        CONTENT, SLATE, AD
    }
}
