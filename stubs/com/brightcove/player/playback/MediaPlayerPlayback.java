// Stand-in for the Brightcove player SDK's MediaPlayerPlayback (com.brightcove.player.playback),
// its device-side playback engine, which is not served and not rebuilt: the app plays Brightcove
// videos through Media3's ExoPlayer (BrightcoveVideoPlayerViewModel). Only the event handlers that
// the SDK's listener MediaPlayerPlaybackListener calls; they take the event and leave playback as it
// is.
package com.brightcove.player.playback;

import com.brightcove.player.event.Event;

public class MediaPlayerPlayback {

    public static void f(MediaPlayerPlayback playback, Event event) {
    }

    public static void g(MediaPlayerPlayback playback, Event event) {
    }

    public static void h(MediaPlayerPlayback playback, Event event) {
    }
}
