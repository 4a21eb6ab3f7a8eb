/*
 * Builds a TimeInfo snapshot of playback time for a timeline Media. The three entry points differ
 * only in where the chapter position and the source-file time come from, and all of them call
 * buildTimeInfo. buildTimeInfo fills per-chapter and aggregate fields for on-demand media, and
 * switches to a fixed-value live layout when the resource reports live. For live media,
 * durationAggregate doubles as a flag: Integer.MAX_VALUE means no seek window, and any other value
 * turns on DVR and becomes the window length.
 */
package com.calbeto.pdk.state.impl.android;

import com.calbeto.adk.timeline.media.api.Media;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;

public class TimeInfoTimelineUtil
{
   /**
    * Reads the resource player's current position and passes it as the fourth argument, so it
    * becomes sourceFileTime while the chapter position comes from media.getCurrentPosition().
    */
   static TimeInfo timeInfoFromMedia(Media media, int durationAggregate, int currentTimeAggregate)
   {
      return timeInfoFromMedia(media, durationAggregate, currentTimeAggregate, media.getResource().asMediaPlayerControl().getCurrentPosition());
   }

   /**
    * Here the caller supplies both times; buildTimeInfo takes currentTimeWithinChapter before the
    * aggregates and sourceFileTime last.
    */
   static TimeInfo timeInfoFromMedia(Media media, int durationAggregate, int currentTimeAggregate, int sourceFileTime, int currentTimeWithinChapter)
   {
      return buildTimeInfo(media.getResource().asLiveMediaPlayerControl().isLive(), media.getDuration(), currentTimeWithinChapter,
              durationAggregate, currentTimeAggregate, sourceFileTime);
   }

   static TimeInfo timeInfoFromMedia(Media media, int durationAggregate, int currentTimeAggregate, int currentTime)
   {
      return buildTimeInfo(media.getResource().asLiveMediaPlayerControl().isLive(), media.getDuration(),
              media.getCurrentPosition(), durationAggregate, currentTimeAggregate, currentTime);
   }

   private static TimeInfo buildTimeInfo(boolean isLive, int duration, int timeCurrentWithinDuration, int durationAggregate, int timeCurrentWithinDurationAggregate, int sourceFileTime)
   {
      TimeInfo timeInfo = new TimeInfo();
      timeInfo.setDurationAggregate(durationAggregate);
      timeInfo.setDuration(duration);
      timeInfo.setCurrentTime(timeCurrentWithinDuration);
      timeInfo.setLive(isLive);

      // Live output ignores the chapter position: times and percentages are zeroed and the
      // absolute fields get one fixed value; dvr is set only in the branch below.
      if (isLive)
      {
         timeInfo.setStartTimeAbsolute(2147483646L);
         timeInfo.setCurrentTimeAbsolute(2147483646L);
         timeInfo.setEndTimeAbsolute(2147483646L);
         timeInfo.setSourceFileTime(2147483646L);
         timeInfo.setCurrentTime(0);
         timeInfo.setCurrentTimeAggregate(0);
         timeInfo.setPercentComplete(0);
         timeInfo.setPercentCompleteAggregate(0);
         timeInfo.setAggregate(false);
         timeInfo.setAbsolute(false);
         timeInfo.setWindowDuration(0);
         
         if (Integer.MAX_VALUE != durationAggregate)
         {
            timeInfo.setDvr(true);
            timeInfo.setDurationAggregate(2147483647);
            timeInfo.setDuration(2147483647);
            timeInfo.setCurrentTime(timeCurrentWithinDurationAggregate);
            timeInfo.setCurrentTimeAggregate(timeCurrentWithinDurationAggregate);
            timeInfo.setWindowDuration(durationAggregate);// the aggregate duration stands in for the live window
            // Amounts to round(currentTime / window * 100) computed with a +100 offset; e.g.
            // currentTime 15000 and window 60000 give round(125) - 100 = 25.
            int percentCompleteDvr = Math.round((((float) timeInfo.getCurrentTime() + timeInfo.getWindowDuration()) / (float) timeInfo.getWindowDuration()) * 100) - 100;
            timeInfo.setPercentComplete(percentCompleteDvr);
            timeInfo.setPercentCompleteAggregate(timeInfo.getPercentComplete());
         }
         
      }
      else
      {
         timeInfo.setSourceFileTime(sourceFileTime);
         timeInfo.setCurrentTimeAggregate(timeCurrentWithinDurationAggregate);
         timeInfo.setAggregate(true);
         // Float division avoids integer truncation, so 15000 of 60000 gives 0.25, stored as 25. A
         // zero duration yields NaN or infinity rather than an exception, and Math.round maps NaN
         // to 0.
         float percentComplete = ((float) timeInfo.getCurrentTime() / (float) timeInfo.getDuration());
         float percentCompleteAggregate = ((float) timeInfo.getCurrentTimeAggregate() / (float) timeInfo.getDurationAggregate());

         timeInfo.setPercentComplete(Math.round(percentComplete * 100));
         timeInfo.setPercentCompleteAggregate(Math.round(percentCompleteAggregate * 100));
      }
      return timeInfo;
   }
}
