/*
 * Holds the default bottom-stack buttons for the moments player (like, share and captions), built
 * once at class load and shared through a static field.
 */
package com.ixsafen.blazesdk.style.players.moments;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MomentsPlayerDefaultButtons {

    public static final MomentsPlayerDefaultButtons instance = new MomentsPlayerDefaultButtons();

    /**
     * The array order becomes the list order, so reordering entries here changes the default
     * button order.
     */
    public static final List bottomStackButtons = CollectionsKt.listOf(new BlazeMomentsPlayerButtonsStyle.BottomStackButtons[]{
            BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Like.INSTANCE,
            BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Share.INSTANCE,
            BlazeMomentsPlayerButtonsStyle.BottomStackButtons.Captions.INSTANCE
    });
}
