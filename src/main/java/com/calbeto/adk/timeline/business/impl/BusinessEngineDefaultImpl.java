/*
 * Default rules for moving through a BusinessQueue. next passes over ads that have already played.
 * seek refuses to leave an unplayed no-skip ad, and it routes a seek through an unplayed ad that
 * sits directly before the target.
 */
package com.calbeto.adk.timeline.business.impl;

import com.calbeto.adk.timeline.business.api.BusinessEngine;
import com.calbeto.adk.timeline.business.api.BusinessQueue;
import com.calbeto.adk.timeline.business.api.Item;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.SeekLocation;

public class BusinessEngineDefaultImpl implements BusinessEngine
{
    @Override
    public Location current( BusinessQueue queue )
    {
        final Item item = queue.get( queue.current() );
        return item == null ? null : item.getLocation();
    }

    @Override
    public Location next( BusinessQueue queue )
    {
        // Walks forward from the current position, passing over each played ad. If the walk runs
        // out while still on played ads, item holds the last one visited, so that ad's location is
        // returned, not null.
        Item item = null;
        for ( BusinessQueue.Position pos = queue.current(); pos.next() != null; )
        {
            pos = pos.next();
            item = queue.get( pos );

            if ( item.isAd() && item.getPlayed() >= 1 )
                continue;
            break;
        }
        return item == null ? null : item.getLocation();
    }

    @Override
    public SeekLocation seek( BusinessQueue queue, int guid, int location )
    {
        final BusinessQueue.Position target = queue.find( guid );
        if ( target == null )
            return null;

        final Item targetItem = queue.get( target );
        if ( targetItem == null )
            return null;

        final Item current = queue.get( queue.current() );
        // While an unplayed no-skip ad is current, every seek is refused and null is returned.
        if ( current != null && current.isAd() && current.noSkip() && current.getPlayed() < 1 )
            return null;

        if ( target.previous() == null )
            return new SeekLocation( new Location( guid, location ), null );

        final Item prev = queue.get( target.previous() );
        // An unplayed ad just before the target plays first, and the target becomes next. For
        // example, a seek to guid 7 at 30000 behind such an ad gives destination = the ad's
        // location and next = 7:30000.
        if ( prev.isAd() && prev.getPlayed() <= 0 )
            return new SeekLocation( prev.getLocation(), new Location( guid, location ) );

        return new SeekLocation( new Location( guid, location ), null );
    }
}
