package com.telvidor.main.play.screens

/** The game screen's event: leave the screen. */
data object Back
