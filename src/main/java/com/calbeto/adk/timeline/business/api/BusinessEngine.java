/*
 * Contract for choosing playback locations from a BusinessQueue: the current item's location, the
 * next one to play, and where a seek to a guid and offset should land.
 */
package com.calbeto.adk.timeline.business.api;

import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.SeekLocation;

public interface BusinessEngine
{
    Location current( BusinessQueue queue );

    Location next( BusinessQueue queue );

    SeekLocation seek( BusinessQueue queue, int guid, int location );
}
