/*
 * Supplies an ad resource for a given StreamInfo and starting Location, along with reset and
 * lifecycle hooks.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.timeline.data.Location;

public interface AdvertiserImplementationResourceProvider extends HasLifecycle
{
    public AdvertiserImplementationResource get( final StreamInfo streamInfo, final Location location );

    public void reset();
}
