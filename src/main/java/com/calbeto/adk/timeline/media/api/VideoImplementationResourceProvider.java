/*
 * Returns a video resource for a StreamInfo, and reset forms part of its lifecycle.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

public interface VideoImplementationResourceProvider extends HasLifecycle
{
    public VideoImplementationResource get( final StreamInfo stream );

    public void reset();
}
