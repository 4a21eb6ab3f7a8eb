/*
 * Holds the default top-stack buttons for the stories player (exit, mute, share and captions),
 * built once at class load and exposed through a static field.
 */
package com.ixsafen.blazesdk.style.players.stories;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StoriesPlayerDefaultButtons {

    public static final StoriesPlayerDefaultButtons instance = new StoriesPlayerDefaultButtons();

    /**
     * The list keeps the array's order, so exit comes first and captions last unless entries are
     * rearranged here.
     */
    public static final List topStackButtons = CollectionsKt.listOf(new BlazeStoryPlayerButtonsStyle.TopStackButtons[]{
            BlazeStoryPlayerButtonsStyle.TopStackButtons.Exit.INSTANCE,
            BlazeStoryPlayerButtonsStyle.TopStackButtons.Mute.INSTANCE,
            BlazeStoryPlayerButtonsStyle.TopStackButtons.Share.INSTANCE,
            BlazeStoryPlayerButtonsStyle.TopStackButtons.Captions.INSTANCE
    });
}
