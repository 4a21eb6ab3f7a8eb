/*
 * Immutable queue entry pairing a Location with ad and no-skip flags and a play count.
 */
package com.calbeto.adk.timeline.business.api;

import com.calbeto.adk.timeline.data.Location;

public class Item
{
    private final Location location;
    private final boolean noSkip;
    private final boolean isAd;
    /**
     * Play count. The default engine treats 1 or more as played and 0 or less as unplayed, while
     * the legacy engine counts an ad as played above 0.
     */
    private final int played;

    public Item( Location location, boolean noSkip, boolean isAd, int played )
    {
        this.location = location;
        this.noSkip = noSkip;
        this.isAd = isAd;
        this.played = played;
    }

    public Location getLocation()
    {
        return location;
    }

    public int getPlayed()
    {
        return played;
    }

    public boolean isAd()
    {
        return isAd;
    }

    public boolean noSkip()
    {
        return noSkip;
    }
}
