/*
 * Immutable value that describes a move into a chapter: the content entered, the position where
 * the change happened, and two flags. The flags record whether the new chapter is adjacent and
 * whether a seek caused the change.
 */
package com.calbeto.pdk.chapters.api.data;

import com.calbeto.pdk.contentsequencer.api.data.Content;

public class ChapterChange {

    private final Content content;
    private final long changePosition;
    private final boolean isAdjacentChapter;
    private final boolean isSeeking;

    /**
     * The monitor also builds these with change position 0 and both flags false when it only
     * reports the current chapter.
     */
    public ChapterChange(Content content, long changePosition, boolean isAdjacentChapter, boolean isSeeking) {
        this.content = content;
        this.changePosition = changePosition;
        this.isAdjacentChapter = isAdjacentChapter;
        this.isSeeking = isSeeking;
    }

    public long getChangePosition() {
        return changePosition;
    }

    public Content getContent() {
        return content;
    }

    public boolean isAdjacentChapter() {
        return isAdjacentChapter;
    }

    public boolean isSeeking() {
        return isSeeking;
    }

}
