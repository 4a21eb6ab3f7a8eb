package com.calbeto.pdk.renderer.parsers.m3u8.clipgroup;

import com.calbeto.pdk.renderer.parsers.m3u8.M3U8ParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdBreakTagger {

  private static String CHAPTER_INDEX_DELIMITER = "_||_";
  M3U8ParseUtils parseUtil = new M3U8ParseUtils();

  /**
   * Rewrites only lines that carry both EVENT and URL keys; any other keys are dropped, and lines
   * missing either key pass through unchanged.
   */
  private String changeToEvent(String line, String eventType)
  {
    Map<String, String> params = parseUtil.makeKeyValueMap(line);
    if (params.containsKey("EVENT") && params.containsKey("URL"))
      return "EVENT=" + eventType + ",URL=" + params.get("URL");
    else
      return line;
  }

  /**
   * Counts the groups already finished whose clip is not an ad, so the result is the index the
   * current chapter will take once added.
   */
  private int getNumberOfChapterClipsInLineClipGroup(List<LineClipGroup> lineClipGroups) {
    int retVal = 0;
    for (LineClipGroup lineClipGroup : lineClipGroups)
      if (!lineClipGroup.getInternalParseClip().isAd())
        retVal += 1;
    return retVal;
  }

  /* Tags each ad-break tracking line of a chapter clip with the number of
     chapter clips built so far, enclosed in CHAPTER_INDEX_DELIMITER.
     Lines that are already tagged are left unchanged.
  */
  void tagAdBreakTrackingOnChapterClip(LineClipGroup lineClipGroup, List<LineClipGroup> lineClipGroups, boolean adBreakStart)
  {
    // If it's a chapter and has ad-breaks within it
    if (!lineClipGroup.getInternalParseClip().isAd() &&
      lineClipGroup.getInternalParseClip().getTrackingAdBreaks().size() > 0)
    {
      // Computed before the current group is appended to the list, so the first chapter gets 0.
      int numberOfClips = getNumberOfChapterClipsInLineClipGroup(lineClipGroups);
      List<String> updatedTrackingAdBreaks = new ArrayList<String>();
      for (String trackingAdBreak : lineClipGroup.getInternalParseClip().getTrackingAdBreaks())
      {
        // Lines that already carry the delimiter were tagged on an earlier pass and keep their
        // first index and event type.
        if (!trackingAdBreak.contains(CHAPTER_INDEX_DELIMITER))
        {
          // Convert the event type to a PDK event type
          String pdkEventTypeLine = !adBreakStart ? changeToEvent(trackingAdBreak, "breakStart"):changeToEvent(trackingAdBreak, "breakEnd");

          // Append the chapter clip count between delimiters
          trackingAdBreak = pdkEventTypeLine + CHAPTER_INDEX_DELIMITER + numberOfClips + CHAPTER_INDEX_DELIMITER;
        }

        // Untagged and already tagged lines keep their original order in the rebuilt list.
        updatedTrackingAdBreaks.add(trackingAdBreak);
      }
      // Clear the original
      lineClipGroup.getInternalParseClip().getTrackingAdBreaks().clear();
      // The rebuilt list is copied back rather than edited during iteration, since the loop above
      // reads the same list.
      for (String updatedTrackingAdBreak : updatedTrackingAdBreaks)
        lineClipGroup.getInternalParseClip().addTrackingAdBreak(updatedTrackingAdBreak);
    }
  }
}
