/*
 * Supplies a new LineClipGroup on each get(), built around the chapter clip held at that moment
 * and given the injected provider of ad clip builders. get() reads the field when called, so
 * setSharedChapterClip must come first; before that, groups are built with null.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.injection;

import com.calbeto.pdk.renderer.parsers.m3u8.clipgroup.LineClipGroup;
import com.calbeto.pdk.renderer.parsers.m3u8.domain.AdClipBuilder;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;

import javax.inject.Inject;
import javax.inject.Provider;

public class LineClipGroupProvider implements Provider<LineClipGroup> {
    @Inject
    Provider<AdClipBuilder> adClipBuilderProvider;
    /**
     * Shared by every group built after it is set; replacing it affects only later get() calls.
     */
    private BaseClip sharedChapterClip;

    public LineClipGroupProvider() {
    }

    public BaseClip getSharedChapterClip() {
        return this.sharedChapterClip;
    }

    @Override
    public LineClipGroup get() {
        LineClipGroup group = new LineClipGroup(this.sharedChapterClip);
        group.setAdClipBuilderProvider(this.adClipBuilderProvider);
        return group;
    }

    public void setSharedChapterClip(BaseClip sharedChapterClip) {
        this.sharedChapterClip = sharedChapterClip;
    }
}
