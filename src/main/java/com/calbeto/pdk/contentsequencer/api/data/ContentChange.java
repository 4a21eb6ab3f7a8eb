/*
 * Immutable result of a position update: the content that became active, the position where the
 * change happened, whether it followed directly on earlier content, and whether a seek caused it.
 * The set is stored as given, so the caller's set is the one exposed.
 */
package com.calbeto.pdk.contentsequencer.api.data;

import java.util.Set;

public class ContentChange {

    private final boolean adjacentChapter;
    private final long changedAtPosition;
    private final Set<Content> contents;
    private final boolean isSeeking;

    public ContentChange(Set<Content> contents, long changedAtPosition, boolean adjacentChapter, boolean isSeeking) {
        this.contents = contents;
        this.changedAtPosition = changedAtPosition;
        this.adjacentChapter = adjacentChapter;
        this.isSeeking = isSeeking;
    }

    public long getChangedAtPosition() {
        return changedAtPosition;
    }

    public Set<Content> getContents() {
        return contents;
    }

    public boolean isAdjacentChapter() {
        return adjacentChapter;
    }

    public boolean isSeeking() {
        return isSeeking;
    }
}
