package com.pl.rwc.video.platform.player

/** What the on-screen video controls ask of the screen that holds them. */
interface VideoPlayerControlsCallback {

    /** The fullscreen button: turn the screen to the other orientation. */
    fun toggleOrientation()

    /** The controls are shown again: the system bars come back. */
    fun onFullScreenExit()

    /** The controls are hidden: in landscape the system bars go too. */
    fun hideSystemUiIfLandscape()
}
