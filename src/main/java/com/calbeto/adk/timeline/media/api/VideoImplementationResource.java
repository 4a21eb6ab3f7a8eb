/*
 * URL-based resource that also loads media through CanLoadMedia, and adds strict load variants
 * that take a start position and a type.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.pdk.playback.api.CanLoadMedia;

import java.net.URL;

public interface VideoImplementationResource extends Resource, CanLoadMedia, HasLifecycle
{
    void loadMediaStrict( URL url, int start, String type );

    void loadMediaStrictAndPause( URL url, int start, String type );
}
