/*
 * Content monitor for ad playback that reuses the chapter monitor's behaviour unchanged. It passes
 * its injected sequencer and playlist info straight to the parent constructor.
 */
package com.calbeto.pdk.chapters.impl.core;

import com.calbeto.pdk.chapters.api.AdMonitor;
import com.calbeto.pdk.contentsequencer.api.ContentSequencer;
import com.calbeto.pdk.state.api.HasPlaylistInfo;

import javax.inject.Inject;

public class AdMonitorImpl extends ChapterMonitorDefaultImpl implements AdMonitor {

    @Inject
    public AdMonitorImpl(ContentSequencer contentSequencer, HasPlaylistInfo hasPlaylistInfo) {
        super(contentSequencer, hasPlaylistInfo);
    }
}
