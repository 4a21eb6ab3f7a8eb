package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.videoview;

import java.util.Arrays;
import java.util.List;

/**
 * Tracks the intervals between VideoView pings. Once the schedule is exhausted,
 * the last interval repeats.
 */
public class VideoViewScheduleTracker {
    private List<Integer> schedule = Arrays.asList(5, 10, 15, 30, 60, 2*60, 3*60, 5*60 ); // seconds
    /**
     * Starts at -1, so reset must be called before getCurrentInterval or get(-1) throws.
     */
    int index = -1;

    /**
     * Past the end of the schedule, keeps returning the last interval, 300 seconds.
     */
    public Integer getCurrentInterval() {
        if (index > schedule.size()-1) {
            return schedule.get(schedule.size()-1);
        }
        return schedule.get(index);
    }

    public void increment() {
        index++;
    }

    public void reset() {
        index = 0;
    }

    /**
     * @return cumulative sum in ms
     */
    public Integer sumScheduleThreshold() {
        int sum = 0;
        for (int i=0; i<=index; i++) {
            int interval = (i < schedule.size()) ? schedule.get(i) : schedule.get(schedule.size()-1);
            sum += interval;
        }
        return sum*1000;
    }
}
