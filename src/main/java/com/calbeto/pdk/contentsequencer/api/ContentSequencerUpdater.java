package com.calbeto.pdk.contentsequencer.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

/**
 * This class is responsible for updating the contentSequencer
 */
public interface ContentSequencerUpdater extends HasLifecycle {

}
