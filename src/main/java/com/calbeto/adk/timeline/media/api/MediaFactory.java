/*
 * Builds the ordered Media array for a Playlist, and reset forms part of its lifecycle contract.
 */
package com.calbeto.adk.timeline.media.api;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

public interface MediaFactory extends HasLifecycle
{
    Media[] create( Playlist playlist );

    void reset();
}
