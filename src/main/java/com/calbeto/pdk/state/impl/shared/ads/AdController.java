/*
 * Declares the ad controller's contract: playlist start, chapter changes and playback finish drive
 * ad handling, ads can be queried per index, and finished ad groups are announced.
 */
package com.calbeto.pdk.state.impl.shared.ads;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.state.api.event.AdGroupFinish;

/**
 * Coordinates advertisers and their plugins.
 */
public interface AdController {
    HasValueChangeHandlers<AdGroupFinish> getAdGroupFinishHandler();

    boolean hasAds(int chapterIndex);

    void onChapterChange(int clipIndex);

    void onFinish();

    void onPlay(Playlist playlist);
}
