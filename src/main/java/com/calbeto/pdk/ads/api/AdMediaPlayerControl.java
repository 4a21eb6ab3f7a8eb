/*
 * Adds nothing to Android's MediaPlayerControl; it only gives ad playback controls their own type.
 */
package com.calbeto.pdk.ads.api;

import android.widget.MediaController;

public interface AdMediaPlayerControl extends MediaController.MediaPlayerControl {
}
