/*
 * Resource driven by clips rather than URLs, which can load a clip at a position or seek within
 * it, with a seek variant paired with pause.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.pdk.smil.api.shared.data.Clip;

public interface AdvertiserImplementationResource extends Resource, HasLifecycle
{
    void seekAndPause( final Clip clip, int position );

    void seek( final Clip clip, int position );

    void load( final Clip clip, int position );
}
