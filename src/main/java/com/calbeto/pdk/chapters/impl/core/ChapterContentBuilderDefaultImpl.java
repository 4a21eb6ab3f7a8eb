/*
 * Builds playable content from clips: BaseClipParser parses them, and the resulting entries are
 * then laid end to end on one timeline that starts at zero. A malformed clip URL is reported to
 * the injected player exception listener, and build returns an empty list instead of throwing.
 */
package com.calbeto.pdk.chapters.impl.core;

import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.chapters.api.ChapterContentBuilder;
import com.calbeto.pdk.contentsequencer.api.data.Content;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;

import javax.inject.Inject;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds content instances for the {@link com.calbeto.pdk.contentsequencer.api.ContentSequencer}.
 */
public class ChapterContentBuilderDefaultImpl implements ChapterContentBuilder {
    private final BaseClipParser baseClipParser = new BaseClipParser();
    private HasPlayerExceptionListener hasPlayerExceptionListener;

    @Inject
    public ChapterContentBuilderDefaultImpl(HasPlayerExceptionListener hasPlayerExceptionListener) {
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Content> build(List<BaseClip> baseClips) {
        try {
            return trimAdjustContent(baseClipParser.makeMediaDataList(baseClips));
        } catch (MalformedURLException e) {
            // The PlayerException wraps the cause with both numeric arguments set to 0, and the
            // caller receives an empty list.
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
            return new ArrayList<Content>();
        }
    }

    /**
     * Each entry keeps its original start and end as the second pair and gets a new start at the
     * previous entry's end. For example, entries 10000-40000 and 5000-15000 become 0-30000 and
     * 30000-40000.
     */
    List<Content> trimAdjustContent(List<Content> content) {
        List<Content> result = new ArrayList<Content>();

        long lastEndTime = 0;
        for(Content data : content) {
            long startTime = lastEndTime;
            long endTime = lastEndTime + data.getEndTime() - data.getStartTime();
            Content trimAdjustedContent = new Content(startTime, endTime,
                    data.getStartTime(), data.getEndTime(), data.getSmilIndex(), data.getMediaURI(), data.isEndTimeNeedsDurationAdjust(), data.getMimeType());

            lastEndTime = trimAdjustedContent.getEndTime();
            result.add(trimAdjustedContent);
        }

        return result;
    }

}
