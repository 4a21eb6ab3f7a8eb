/*
 * Legacy seek and navigation rules over a BusinessQueue. Ad locations are returned with paused
 * cleared, and no seek is allowed while an ad is current. A seek into other content backtracks
 * from the target to the earliest item after the nearest seek destination, so the ads passed over
 * play first. isPreroll and isSeekDestination decide where that backtracking stops.
 */
package com.calbeto.adk.timeline.business.impl;

import com.calbeto.adk.timeline.business.api.BusinessEngine;
import com.calbeto.adk.timeline.business.api.BusinessQueue;
import com.calbeto.adk.timeline.business.api.Item;
import com.calbeto.adk.timeline.data.Location;
import com.calbeto.adk.timeline.data.SeekLocation;

public class BusinessEngineLegacyImpl implements BusinessEngine
{
    /**
     * True when target is null, or when the item there and every item before it are ads. A single
     * content item anywhere earlier makes it false.
     */
    private boolean isPreroll( final BusinessQueue queue, final BusinessQueue.Position target )
    {
        if ( target == null )
            return true;

        Item item = queue.get( target );
        if ( !item.isAd() )
            return false;

        final BusinessQueue.Position prevPos = target.previous();
        if ( prevPos == null )
            return true;

        item = queue.get( prevPos );
        if ( !item.isAd() )
            return false;

        for ( BusinessQueue.Position pos = prevPos; pos.previous() != null; )
        {
            pos = pos.previous();
            item = queue.get( pos );

            if ( item.isAd() )
                continue;

            return false;
        }

        return true;
    }

    /**
     * Decides where backtracking may stop. A null position or any content item qualifies; an ad
     * qualifies only if it has played (count above 0) and every item before it is also an ad.
     */
    private boolean isSeekDestination( BusinessQueue queue, BusinessQueue.Position target )
    {
        if ( target == null )
            return true;

        Item item = queue.get( target );
        if ( !item.isAd() )
            return true;

        return isPreroll( queue, target.previous() ) && item.getPlayed() > 0;
    }


    @Override
    public Location current( BusinessQueue queue )
    {
        final Item item = queue.get( queue.current() );
        if ( item == null )
            return null;

        // Ads are reported with paused forced to false, while content locations keep their own
        // flag.
        return item.isAd() ? new Location( item.getLocation(), false ) : item.getLocation();
    }

    @Override
    public Location next( BusinessQueue queue )
    {
        final BusinessQueue.Position position = queue.current();
        // Looks only at the immediate next item and does not skip ads that have already played.
        if ( position.next() == null )
            return null;

        final Item item = queue.get( position.next() );
        if ( item == null )
            return null;

        return item.isAd() ? new Location( item.getLocation(), false ) : item.getLocation();
    }

    @Override
    public SeekLocation seek( BusinessQueue queue, int guid, int location )
    {
        final Item current = queue.get( queue.current() );
        // No seek is allowed while an ad is current.
        if ( current != null && current.isAd() )
            return null;

        // Find item for guid
        final BusinessQueue.Position target = queue.find( guid );
        if ( target == null )
            return null;

        final Item targetItem = queue.get( target );
        if ( targetItem == null )
            return null;

        // Carries the paused state of the current content over to the seek target; with no current
        // item it is false.
        boolean targetIsPaused = current != null && !current.isAd() && current.getLocation().isPaused();
        final Location seekLocation = new Location( guid, location, targetIsPaused );

        // Seek in same content
        if ( current != null && guid == current.getLocation().getGuid() )
            return new SeekLocation( seekLocation, null );

        // Lookback for position to play
        Item playItem = null;
        // Walks back from the target until it reaches a seek destination, and playItem ends as the
        // earliest item passed. For content A, unplayed ad B and target C: B is not a destination
        // but A is, so playItem = B and C becomes next.
        for ( BusinessQueue.Position pos = target; pos.previous() != null; )
        {
            pos = pos.previous();

            if ( isSeekDestination( queue, pos ) )
                break;

            playItem = queue.get( pos );
        }

        if ( playItem == null )
        {
            return new SeekLocation( new Location( guid, location, targetIsPaused ), null );
        }

        // The play item starts paused only when it is content that was already paused; ads always
        // start unpaused.
        targetIsPaused = playItem.isAd() || !playItem.getLocation().isPaused() ? false : true;
        return new SeekLocation( new Location( playItem.getLocation(), targetIsPaused ), seekLocation );
    }
}
