/*
 * Declares callbacks reporting whether data loaded and when the player closed.
 */
package com.torsano.ui.list;

import androidx.annotation.Keep;

@Keep
public interface StorytellerHomeDelegate {
    void onDataLoadComplete(boolean isDataLoaded);
    void onPlayerDismissed();
}
