package com.calbeto.pdk.chapters.api;

import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;

import java.util.List;

/**
 * Builds content instances for the {@link ContentMonitor}.
 */
public interface ChapterContentBuilder {

    /**
     * Builds a list of {@link Content} instances from a list of {@link BaseClip} instances.
     * 
     * @param baseCLips The list of {@link BaseClip}s
     * @return The list of {@link Content} instances
     */
    List<Content> build(List<BaseClip> baseCLips);
}
