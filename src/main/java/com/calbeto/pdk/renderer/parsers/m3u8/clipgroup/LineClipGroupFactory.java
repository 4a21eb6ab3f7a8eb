/*
 * Splits a whole playlist's lines into LineClipGroups, one for each clip end or playlist end
 * marker. Lines gather in nextClipLines until a clip time line creates the current group and
 * applies them, or an end marker closes the group. Ad-break lines applied before the end are
 * tagged as break start; lines applied at the end are tagged as break end. The method is
 * synchronized because curClipGroup and nextClipLines are instance state that each call resets.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.clipgroup;

import com.calbeto.pdk.renderer.parsers.m3u8.M3U8ParseUtils;
import com.calbeto.pdk.renderer.parsers.m3u8.enums.LineType;
import com.calbeto.pdk.renderer.parsers.m3u8.injection.LineClipGroupProvider;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineClipGroupFactory {

  @Inject
  private LineClipGroupProvider clipGroupProvider;

  M3U8ParseUtils utils = new M3U8ParseUtils();

  private LineClipGroup curClipGroup = null;
  private List<String> nextClipLines = new ArrayList<String>();
  private AdBreakTagger tagger = new AdBreakTagger();

  private void createClipGroupWithLinesIfNull() {
    if (curClipGroup == null) {
      curClipGroup = clipGroupProvider.get();
      curClipGroup.applyClipLines(nextClipLines);
      nextClipLines = new ArrayList<String>();
    }
  }

  public synchronized List<LineClipGroup> buildLineClipGroupList(List<String> lines){
    List<LineClipGroup> lineClipGroups = new ArrayList<LineClipGroup>();

    curClipGroup = null;
    nextClipLines = new ArrayList<String>();
    // Each build gets a fresh shared chapter clip, so all chapter groups of one playlist fill the
    // same BaseClip.
    clipGroupProvider.setSharedChapterClip(new BaseClip());

    for (String line : lines){
      String lineIdentifier = utils.findLineIdentifier(line);
      LineType type = LineType.getByIdentifier(lineIdentifier);
      if (type == LineType.START_ADD_CLIP_TIME) {
        createClipGroupWithLinesIfNull();
        curClipGroup.applyClipLines(Arrays.asList(line));
      }
      else if (type == LineType.CLIP_END || type == LineType.PLAYLIST_END) {
        createClipGroupWithLinesIfNull();
        // Tags the lines applied so far; the second tagging leaves them unchanged because they
        // already carry the delimiter.
        tagger.tagAdBreakTrackingOnChapterClip(curClipGroup, lineClipGroups, false);
        if (nextClipLines != null && nextClipLines.size() > 0) {
          curClipGroup.applyClipLines(nextClipLines);
          nextClipLines = new ArrayList<String>();
          tagger.tagAdBreakTrackingOnChapterClip(curClipGroup, lineClipGroups, true);
        }
        lineClipGroups.add(curClipGroup);
        curClipGroup = null;
      }
      else
        nextClipLines.add(line);
    }
    // Lines after the last end marker are never applied to any group.
    return lineClipGroups;
  }
}
