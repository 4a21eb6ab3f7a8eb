/*
 * Stateless hit tests over Content timing, used by the sequencer to find what is active at a
 * position and what lies nearest before or after it. The relative tests use startTime and endTime,
 * and the absolute tests use absoluteStartTime and absoluteEndTime. The set-returning finders
 * collect every hit into a LinkedHashSet in argument order. The nearest-content finders scan all
 * tracks and keep a single best candidate.
 */
package com.calbeto.pdk.contentsequencer.impl.core;

import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.contentsequencer.api.data.Track;
import com.calbeto.util.log.debug.Debug;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ContentQuery {

    private boolean contentAfterAbsolutePositionHitTest(long position, Content content) {
        return position < content.getAbsoluteStartTime();
    }

    private boolean contentAtAbsolutePositionHitTest(long position, Content content) {
        // Absolute hits include both ends, so content from 1000 to 2000 matches at 2000, unlike
        // the relative test below.
        return position >= content.getAbsoluteStartTime() &&
                position <= content.getAbsoluteEndTime();
    }

    private boolean contentAtPositionHitTest(long position, Content content) {
        // Half-open range: content from 1000 to 2000 matches at 1000 and at 1999 but not at 2000.
        // Back-to-back items therefore never both match at their shared boundary.
        return position >= content.getStartTime() && position < content.getEndTime();
    }

    private boolean contentBeforeAbsolutePositionHitTest(long position, Content content) {
        return position > content.getAbsoluteEndTime();
    }

    /**
     * Content counts as before the position once the position reaches its end time, which agrees
     * with the half-open range above.
     */
    private boolean contentBeforePositionHitTest(long position, Content content) {
        return position >= content.getEndTime();
    }

    public Set<Content> findContentAtAbsolutePosition(long absolutePositionMilli, Content... contents) {
        Set<Content> results = new LinkedHashSet<>();
        findContentAtAbsolutePosition(results, absolutePositionMilli, contents);
        return results;
    }

    public Set<Content> findContentAtPosition(long positionMilli, Content... contents) {
        Set<Content> currentContent = new LinkedHashSet<>();
        findContentAtPosition(currentContent, positionMilli, contents);
        return currentContent;
    }

    public Content findNearestContentAfterAbsolutePosition(long positionMilli, Track... tracks) {
        Content closestContent = null;

        for (Track track : tracks) {
            for (Content content : track.getContents()) {
                Debug.get().debug("ContentSequencerDefaultImpl, findNearestContentAfterAbsolutePosition, evaluating: "
                        +content.getAbsoluteStartTime()
                        +" - "+content.getAbsoluteEndTime());
                if (contentAfterAbsolutePositionHitTest(positionMilli, content)) {
                    // Keeps the earliest absolute start. Because the comparison is strict, a tie
                    // keeps the first item found.
                    if (closestContent == null || content.getAbsoluteStartTime() < closestContent.getAbsoluteStartTime()) {
                        closestContent = content;
                    }
                }
            }
        }

        // Null when no content starts after the position, including when no tracks are passed.
        return closestContent;
    }

    public Content findNearestContentBeforeAbsolutePosition(long positionMilli, Track... tracks) {
        Content closestContent = null;

        for (Track track : tracks) {
            for (Content content : track.getContents()) {
                Debug.get().debug("ContentSequencerDefaultImpl, findNearestContentBeforeAbsolutePosition, evaluating: "
                        +content.getAbsoluteStartTime()
                        +" - "+content.getAbsoluteEndTime());
                if (contentBeforeAbsolutePositionHitTest(positionMilli, content)) {
                    // Keeps the latest absolute end among items that ended strictly before the
                    // position; ties keep the first item found.
                    if (closestContent == null || content.getAbsoluteEndTime() > closestContent.getAbsoluteEndTime()) {
                        closestContent = content;
                    }
                }
            }
        }

        return closestContent;
    }

    public Content findNearestContentBeforePosition(long position, Track... tracks) {
        Content closestContent = null;

        for (Track track : tracks) {
            for (Content content : track.getContents()) {
                Debug.get().log("ContentSequencerDefaultImpl, findNearestContentBeforePosition, evaluating: "
                        +content.getStartTime()
                        +" - "+content.getEndTime());
                if (contentBeforePositionHitTest(position, content)) {
                    // Example: at position 5000, items ending at 3000 and at 4500 both pass, and
                    // the one ending at 4500 is returned.
                    if (closestContent == null || content.getEndTime() > closestContent.getEndTime()) {
                        closestContent = content;
                    }
                }
            }
        }

        return closestContent;
    }

    /**
     * Adds into the caller's collection so that hits from several tracks can be merged. A Set
     * drops an item that is already present.
     */
    public void findContentAtAbsolutePosition(Collection<Content> results, long absolutePositionMilli, Content... contents) {
        for (Content content : contents) {
            if (contentAtAbsolutePositionHitTest(absolutePositionMilli, content)) {
                results.add(content);
            }
        }
    }

    public void findContentAtPosition(Collection<Content> results, long positionMilli, Content... contents) {
        for (Content content : contents) {
            if (contentAtPositionHitTest(positionMilli, content)) {
                results.add(content);
            }
        }
    }
}
