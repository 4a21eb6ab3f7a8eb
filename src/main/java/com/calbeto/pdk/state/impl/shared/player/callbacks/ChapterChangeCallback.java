/*
 * Callback that receives a chapter change as an int position.
 */
package com.calbeto.pdk.state.impl.shared.player.callbacks;

public interface ChapterChangeCallback {
    public void onChapterChange(int position);
}
