package com.calbeto.pdk.contentsequencer.impl.core;

import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.Sequence;
import com.calbeto.pdk.contentsequencer.api.data.Track;

/**
 * Reads a sequence for the sequencer: its duration is the latest end time of its contents, and
 * it needs a duration adjust when any content's end time waits for the real media duration.
 */
public class SequenceInspector {

    public SequenceInspectorReport inspect(Sequence sequence) {
        long duration = 0;
        boolean endTimeNeedsDurationAdjust = false;
        for (Track track : sequence.getTracks()) {
            for (Content content : track.getContents()) {
                duration = Math.max(duration, content.getEndTime());
                endTimeNeedsDurationAdjust |= content.isEndTimeNeedsDurationAdjust();
            }
        }
        return new SequenceInspectorReport(duration, endTimeNeedsDurationAdjust);
    }
}
