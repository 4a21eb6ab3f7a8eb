/*
 * Lifecycle-bound client that selects a text track by language, optionally with a forced flag, or
 * by index.
 */
package com.calbeto.adk.texttracks.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

public interface TextTracksClient extends HasLifecycle {

    void setTextTrackByLanguage(String lang);

    void setTextTrackByLanguage(String lang, boolean forced);

    void setTextTrackByIndex(int trackIndex);
}
