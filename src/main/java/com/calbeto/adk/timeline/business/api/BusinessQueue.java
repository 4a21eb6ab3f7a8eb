/*
 * Read access to an ordered timeline, where positions link both ways, find locates an item by guid
 * and get returns the item at a position.
 */
package com.calbeto.adk.timeline.business.api;

public interface BusinessQueue
{
    interface Position
    {
        Position previous();

        Position next();
    }

    Position find( int guid );

    Position current();

    Item get( Position pos );
}
