/*
 * Keeps chapters in insertion order and maps a time offset to the chapter containing it, either
 * across the combined timeline or per media item. addChapter must be called in playback order,
 * because each chapter's aggregate start is the sum of the lengths already added.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.List;

public class ChapterList {
  protected boolean isAggregate = false;
  protected boolean isRelative = false;
  protected List<Chapter> chapters = new ArrayList();
  protected int aggregateLength = 0;
  protected int jumpBegin = -1;
  protected int jumpEnd = -1;

  /**
   * With lengths 30 then 20, the chapters get index 0 and 1 and aggregate starts 0 and 30, and
   * aggregateLength ends at 50; the second add sets isAggregate, and no add clears it.
   */
  public void addChapter(Chapter chapter) {
    chapter.setIndex(this.chapters.size());
    chapter.set_chapters(this);
    chapter.setAggregateStartTime(this.aggregateLength);
    this.aggregateLength += chapter.getLength();
    this.chapters.add(chapter);
    if (this.chapters.size() > 1) {
      this.isAggregate = true;
    }
  }

  public int getAggregateLength() {
    return this.aggregateLength;
  }

  private Chapter getAbsoluteChapterFromOffset(int offset) {
    int lastMediaIndex = 0;
    int absoluteOffset = offset;
    // Each time mediaIndex rises, offset is rebased to the absolute offset minus that chapter's
    // aggregate start, so later chapters are tested against a time within their own media.
    for (int i = 0; i < this.chapters.size(); i++) {
      Chapter chapter = this.chapters.get(i);
      if (chapter.getMediaIndex() > lastMediaIndex) {
        offset = absoluteOffset - chapter.getAggregateStartTime();
        lastMediaIndex = chapter.getMediaIndex();
      }
      if (chapter.getStartTime() >= offset) {
        chapter.setOffset(0);
        return chapter;
      }
      if (chapter.getStartTime() + chapter.getLength() >= offset) {
        chapter.setOffset(offset - chapter.getStartTime());
        return chapter;
      }
    }
    return null;
  }

  public Chapter getChapterFromOffset(int offset) {
    return getChapterFromOffset(offset, false);
  }

  public Chapter getChapterFromOffset(int offset, boolean fromStart) {
    Chapter chapter = null;
    if (fromStart) {
      return getAbsoluteChapterFromOffset(offset);
    }
    // Offsets past aggregateLength skip the scan. With lengths 30 and 20, offset 45 returns the
    // second chapter with offset 15, and offset 50 also returns it, with offset 20, because an
    // exact end counts only for the last chapter.
    if (offset <= this.aggregateLength) {
      for (int s = 0; s < this.chapters.size(); s++) {
        chapter = this.chapters.get(s);
        if ((chapter.getAggregateStartTime() + chapter.getLength() > offset) || ((chapter.getIndex() == this.chapters.size() - 1) && (chapter.getAggregateStartTime() + chapter.getLength() == offset))) {
          chapter.setOffset(offset - chapter.getAggregateStartTime());
          return chapter;
        }
      }
    }
    // A lone chapter is returned for any offset the scan missed, without its offset being updated;
    // with more chapters a miss gives null.
    if (this.chapters.size() == 1) {
      return this.chapters.get(0);
    }
    return null;
  }

  public List<Chapter> getChapters() {
    return this.chapters;
  }

  public int getJumpBegin() {
    return this.jumpBegin;
  }

  public int getJumpEnd() {
    return this.jumpEnd;
  }

  public boolean isAggregate() {
    return this.isAggregate;
  }

  public boolean isRelative() {
    return this.isRelative;
  }

  public void setAggregate(boolean value) {
    this.isAggregate = value;
  }

  public void setAggregateLength(int value) {
    this.aggregateLength = value;
  }

  public void setJumpBegin(int value) {
    this.jumpBegin = value;
  }

  public void setJumpEnd(int value) {
    this.jumpEnd = value;
  }

  public void setRelative(boolean value) {
    this.isRelative = value;
  }
}
