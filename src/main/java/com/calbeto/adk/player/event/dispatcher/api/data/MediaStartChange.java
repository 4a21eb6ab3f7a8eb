/*
 * Immutable notification carrying one Clip, stored as given without null checks, for
 * MediaStartEventDispatcher listeners.
 */
package com.calbeto.adk.player.event.dispatcher.api.data;

import com.calbeto.pdk.smil.api.shared.data.Clip;

public class MediaStartChange {

    private final Clip clip;

    public MediaStartChange(Clip clip) {
        this.clip = clip;
    }

    public Clip getClip() {
        return clip;
    }


}
