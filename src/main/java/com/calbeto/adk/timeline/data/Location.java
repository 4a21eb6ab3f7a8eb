/*
 * Immutable point in the timeline made of an item guid, an offset and a paused flag. Equality
 * compares only guid and offset, so a paused location and a playing location at the same point are
 * equal.
 */
package com.calbeto.adk.timeline.data;

public class Location
{
    private final int guid;
    private final int offset;
    private final boolean paused;

    public Location( int guid, int offset )
    {
        this( guid, offset, false );
    }

    public Location( int guid, int offset, boolean paused )
    {
        this.guid = guid;
        this.offset = offset;
        this.paused = paused;
    }

    /**
     * Copies guid and offset and replaces paused; the engines use it to set the paused state on an
     * existing location.
     */
    public Location( Location location, boolean paused )
    {
        this( location.guid, location.offset, paused );
    }

    public int getGuid()
    {
        return guid;
    }

    public int getOffset()
    {
        return offset;
    }

    public boolean isPaused()
    {
        return paused;
    }

    @Override
    public boolean equals( Object o )
    {
        boolean result = o != null && Location.class == o.getClass() && guid == ( (Location) o ).guid && offset == ( (Location) o ).offset;
        return result;
    }

    @Override
    public String toString()
    {
        // Renders as guid:offset:state, for example 5:1200:paused.
        return guid + ":" + offset + ( paused ? ":paused" : ":playing" );
    }
}
