/*
 * Implements MediaEndEventDispatcher with no behaviour; it serves as its own Lifecycle, and every
 * lifecycle method does nothing.
 */
package com.calbeto.adk.player.event.impl.core.mediaend;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.event.dispatcher.api.MediaEndEventDispatcher;

public class MediaEndEventDispatcherNoOpImpl implements MediaEndEventDispatcher, Lifecycle {

    @Override
    public void destroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }
}
