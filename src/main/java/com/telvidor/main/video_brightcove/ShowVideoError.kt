package com.telvidor.main.video_brightcove

import app.brightcove.player.PlayerUiEvent

/**
 * Tells the screen that the video cannot be played.
 */
object ShowVideoError : PlayerUiEvent()
