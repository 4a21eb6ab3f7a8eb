/*
 * Holds one LiveContentChangeNotifier, fixed at construction, so it can be injected as a single
 * object and fetched later through the getter.
 */
package com.calbeto.pdk.chapters.api.data;

import com.calbeto.pdk.chapters.api.LiveContentChangeNotifier;

/**
 * This is a container for being able to inject a liveContentChangeNotifier.
 */
public class LiveContentChangeNotifierContainer {

    private final LiveContentChangeNotifier liveContentChangeNotifier;

    public LiveContentChangeNotifierContainer(LiveContentChangeNotifier liveContentChangeNotifier) {
        this.liveContentChangeNotifier = liveContentChangeNotifier;
    }

    public LiveContentChangeNotifier getLiveContentChangeNotifier() {
        return liveContentChangeNotifier;
    }
}
