/*
 * Result of a BusinessEngine seek. destination is where playback goes first; next, when not null,
 * is the requested target to reach after it, such as content behind an ad.
 */
package com.calbeto.adk.timeline.data;

public class SeekLocation
{
    private final Location destination;
    private final Location next;

    public SeekLocation( Location destination, Location next )
    {
        this.destination = destination;
        this.next = next;
    }

    public Location getDestination()
    {
        return destination;
    }

    public Location getNext()
    {
        return next;
    }
}
