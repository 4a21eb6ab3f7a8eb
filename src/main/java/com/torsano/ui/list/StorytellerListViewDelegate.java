/*
 * Callbacks for load start, load finish with outcome, error and item count, and player dismissal.
 */
package com.torsano.ui.list;

import androidx.annotation.Keep;

@Keep
public interface StorytellerListViewDelegate {
    void onDataLoadStarted();
    void onDataLoadComplete(boolean isDataLoaded, com.torsano.domain.entities.Error error, int itemCount);
    void onPlayerDismissed();
}
