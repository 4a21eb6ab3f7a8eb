/*
 * Describes one chapter of a chapter list: its position, its own start, end and length, where it
 * begins in the combined timeline, and the offset into it found by the last lookup.
 * ChapterList.addChapter fills index, aggregateStartTime and the _chapters back-reference, and the
 * ChapterList offset lookups overwrite offset, so these values change as the list is used.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class Chapter {
  /**
   * Untyped reference set only through the protected setChaptersObject; it is separate from
   * _chapters, which getChapterList and get_chapters both return.
   */
  protected Object chapters;
  protected String description = "";
  protected int index;
  protected int aggregateStartTime;
  /**
   * Length must be set before the chapter is added to a ChapterList, because addChapter adds it to
   * the running total at that moment.
   */
  protected int length = 0;
  protected int startTime = 0;
  protected int endTime = 0;
  protected int offset = 0;
  /**
   * contentIndex and adIndex start at -1 while mediaIndex starts at 0; the absolute offset lookup
   * rebases its offset whenever mediaIndex rises between chapters.
   */
  protected int contentIndex = -1;
  protected int adIndex = -1;
  protected int mediaIndex = 0;
  protected String thumbnailUrl = "";
  protected String title = "";
  protected ChapterList _chapters;

  protected ChapterList getChapterList() {
    return this._chapters;
  }

  public int getAdIndex() {
    return this.adIndex;
  }

  public int getAggregateStartTime() {
    return this.aggregateStartTime;
  }

  public int getContentIndex() {
    return this.contentIndex;
  }

  public String getDescription() {
    return this.description;
  }

  public int getEndTime() {
    return this.endTime;
  }

  public int getIndex() {
    return this.index;
  }

  public int getLength() {
    return this.length;
  }

  public int getMediaIndex() {
    return this.mediaIndex;
  }

  public int getOffset() {
    return this.offset;
  }

  public int getStartTime() {
    return this.startTime;
  }

  public String getThumbnailUrl() {
    return this.thumbnailUrl;
  }

  public String getTitle() {
    return this.title;
  }

  public ChapterList get_chapters() {
    return this._chapters;
  }

  public void setAdIndex(int value) {
    this.adIndex = value;
  }

  public void setAggregateStartTime(int value) {
    this.aggregateStartTime = value;
  }

  protected void setChaptersObject(Object value) {
    this.chapters = value;
  }

  public void setContentIndex(int value) {
    this.contentIndex = value;
  }

  public void setDescription(String value) {
    this.description = value;
  }

  public void setEndTime(int value) {
    this.endTime = value;
  }

  public void setIndex(int value) {
    this.index = value;
  }

  public void setLength(int value) {
    this.length = value;
  }

  public void setMediaIndex(int value) {
    this.mediaIndex = value;
  }

  public void setOffset(int value) {
    this.offset = value;
  }

  public void setStartTime(int value) {
    this.startTime = value;
  }

  public void setThumbnailUrl(String value) {
    this.thumbnailUrl = value;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public void set_chapters(ChapterList value) {
    this._chapters = value;
  }
}
