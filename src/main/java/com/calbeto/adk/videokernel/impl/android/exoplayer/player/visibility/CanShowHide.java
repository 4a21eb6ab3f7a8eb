/*
 * Declares a pair of calls for hiding and showing a video view.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility;

public interface CanShowHide {

    void hide();

    void show();
}
