/*
 * Lifecycle-bound client that selects a rendition either by bitrate or by index.
 */
package com.calbeto.adk.renditions.api;

import com.calbeto.adk.lifecycle.HasLifecycle;

public interface RenditionsClient extends HasLifecycle {

    void setRenditionByBitrate(int bitrate);

    void setRenditionByIndex(int index);

}
