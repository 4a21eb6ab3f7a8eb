/*
 * Tracks the playing position in a live HLS media playlist by wall-clock time and fires ad change
 * or live content change events through the injected notifier. Each loaded playlist is parsed and
 * kept as the current variant. On the first live playlist, without an end tag, the monitor picks a
 * starting segment and fires an initial event. On each timer status change after that, once the
 * current segment's wall-clock end has passed, it steps to the next sequence number and fires an
 * AdChange when the avail flag flips, or when an avail segment carries ad or slate duration. A
 * SETTING_RELEASE status resets the state so that the next playlist counts as the first again.
 */
package com.calbeto.adk.livessa;

import com.calbeto.event.ValueChangeEvent;
import com.calbeto.event.ValueChangeHandler;
import com.calbeto.manifest.hls.M3USegment;
import com.calbeto.manifest.hls.M3UVariant;
import com.calbeto.manifest.hls.NewM3U8Parser;
import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;
import com.calbeto.pdk.contentsequencer.api.data.AdChange;
import com.calbeto.pdk.contentsequencer.api.data.LiveContentChange;
import com.calbeto.pdk.player.api.MediaPlayingTimer;
import com.calbeto.pdk.player.api.MediaPlayingTimerStatus;
import com.calbeto.pdk.state.api.ReleaseState;
import com.calbeto.pdk.state.api.ReleaseStateStatus;

import javax.inject.Inject;
import javax.inject.Named;

import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;

public class LiveContentChangeMonitorImpl implements LiveContentChangeMonitor {
    @Inject
    public LiveContentChangeMonitorImpl(@Named("LiveContentChangeNotifier") LiveContentChangeNotifier liveContentChangeNotifier) {
        this.liveContentChangeNotifier = liveContentChangeNotifier;
    }

    /**
     * Latest parsed playlist, replaced on every live or ended load; findNextSegment looks segments
     * up here, so segments listed by newer playlists become reachable.
     */
    private M3UVariant variant;
    private M3USegment currentSegment;
    /**
     * Wall-clock milliseconds at which the current segment is taken to have started; with
     * segmentDuration it fixes the moment the monitor advances.
     */
    private long segmentStartTime = 0L;
    /**
     * Current segment length in milliseconds, truncated by longValue; a 6.0065 s segment gives
     * 6006.5 and then 6006.
     */
    private long segmentDuration;
    /**
     * False until a live playlist has set the starting segment; it guards the timer handler so
     * that currentSegment is set before findNextSegment dereferences it.
     */
    private boolean initialManifestLoaded = false;

    private final LiveContentChangeNotifier liveContentChangeNotifier;

    /**
     * Looks up the segment whose sequence number is one past the current one in the latest
     * variant; the caller treats a null result as not yet available.
     */
    private M3USegment findNextSegment() {
        long sequenceNumber = currentSegment.getSequenceNumber().longValue();
        sequenceNumber++;
        return variant.getSegment(sequenceNumber);
    }

    /**
     * Reset handler: SETTING_RELEASE clears the flag and timing, so the next live playlist picks a
     * fresh starting segment and fires a fresh initial event; variant and currentSegment stay
     * until then.
     */
    private ValueChangeHandler<ReleaseStateStatus> getReleaseStateHandler() {
        return new ValueChangeHandler<ReleaseStateStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<ReleaseStateStatus> event) {
                if(event.getValue().getState() == ReleaseStateStatus.State.SETTING_RELEASE) {
                    initialManifestLoaded = false;
                    segmentStartTime = 0L;
                    segmentDuration = 0L;
                }
            }
        };
    }

    /**
     * Not part of the interface, so callers need the concrete type; the bytes are decoded with the
     * platform default charset.
     */
    public void onMediaPlaylistLoadCompleted(byte[] playlist) {
        Reader reader = new StringReader(new String(playlist));
        variant = NewM3U8Parser.parseVariant("", new String(playlist));

        // A playlist with an end tag is ignored after parsing and leaves initialManifestLoaded
        // unchanged, so the timer handler stays inactive if no live playlist has arrived.
        if(variant.getHasEndTag()) return;

        // On the first live playlist, start three segments from the end; a playlist with fewer
        // than three segments starts at its first segment.
        if(!initialManifestLoaded) {
            currentSegment = variant.getSegmentAt(Math.max(0, variant.getSegmentPlaylist().size() - 3));
            // The chosen segment is taken to start now; later boundaries are chained from this
            // instant.
            segmentStartTime = System.currentTimeMillis();
            segmentDuration = currentSegment.getDuration().multiply(BigDecimal.valueOf(1000)).longValue();
            // A starting segment inside an avail opens with an ad START event; otherwise a plain
            // LiveContentChange is fired.
            if (currentSegment.getAdAvailInfo().getIsSegmentPartOfAvail()) {
                liveContentChangeNotifier.getAdChangeHandler().fireEvent(new ValueChangeEvent<AdChange>(
                        new AdChange(AdChange.AdChangeType.START, 1000, 10, false, true)
                ));
            } else {
                liveContentChangeNotifier.getLiveContentChangeHandler().fireEvent(new ValueChangeEvent<LiveContentChange>(
                        new LiveContentChange()
                ));
            }
        }

        // Later live playlists only refresh variant and leave the segment position and timing as
        // they are.
        initialManifestLoaded = true;
    }

    @Override
    public void setReleaseState(ReleaseState releaseState) {
        // Each call registers a new reset handler, so calling it twice resets twice per event.
        releaseState.getReleaseStateStatusHandler().addValueChangeHandler(getReleaseStateHandler());
    }

    @Override
    public void setTimer(MediaPlayingTimer timer) {
        // At most one segment is advanced per status event, so after a long gap the monitor
        // catches up one segment per event.
        timer.getStatusChangeHandler().addValueChangeHandler(new ValueChangeHandler<MediaPlayingTimerStatus>() {
            @Override
            public void onValueChange(ValueChangeEvent<MediaPlayingTimerStatus> event) {

                // Advances only after the first playlist has been seen and once the current
                // segment's wall-clock end time has passed.
                if(initialManifestLoaded && segmentStartTime + segmentDuration < System.currentTimeMillis()) {
                    M3USegment segment = findNextSegment();
                    // Next segment not listed yet: nothing changes and the check is repeated on
                    // the next timer event.
                    if(segment == null) return;

                    // Boundaries are chained, not taken from the clock: a start of 1000 with a
                    // 6000 ms segment gives 7000 as the next start, whenever the event arrives.
                    segmentStartTime += segmentDuration;
                    segmentDuration = segment.getDuration().multiply(BigDecimal.valueOf(1000)).longValue();

                    BigDecimal adDuration = segment.getAdAvailInfo().getTpAdDuration();
                    BigDecimal slateDuration = segment.getAdAvailInfo().getTpSlateDuration();
                    // Counts as present only if non-null and strictly greater than zero;
                    // BigDecimal.compareTo returns 1 only in that case, so zero and negative
                    // values give false.
                    boolean hasAds = adDuration == null || adDuration.compareTo(BigDecimal.ZERO) != 1 ? false : true;
                    boolean hasSlates = slateDuration == null || slateDuration.compareTo(BigDecimal.ZERO) != 1 ? false : true;

                    // Entering an avail fires START; leaving one fires END with the flag true.
                    if (currentSegment.getAdAvailInfo().getIsSegmentPartOfAvail() != segment.getAdAvailInfo().getIsSegmentPartOfAvail()) {
                        if( segment.getAdAvailInfo().getIsSegmentPartOfAvail()) {
                            liveContentChangeNotifier.getAdChangeHandler().fireEvent(new ValueChangeEvent<AdChange>(
                                    new AdChange(AdChange.AdChangeType.START, 1000, 10, false)
                            ));
                        } else {
                            liveContentChangeNotifier.getAdChangeHandler().fireEvent(new ValueChangeEvent<AdChange>(
                                    new AdChange(AdChange.AdChangeType.END, 1000, 10, true)
                            ));
                        }
                    } else if (segment.getAdAvailInfo().getIsSegmentPartOfAvail() &&
                            (hasAds || hasSlates)) {
                        liveContentChangeNotifier.getAdChangeHandler().fireEvent(new ValueChangeEvent<AdChange>(
                                new AdChange(AdChange.AdChangeType.END, 1000, 10, false)
                        ));
                    }

                    // The new segment becomes the reference for the next avail comparison.
                    currentSegment = segment;
                }
            }
        });
    }


}
