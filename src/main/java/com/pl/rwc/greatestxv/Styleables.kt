package com.pl.rwc.greatestxv

import com.telvidor.main.greatestxv.R

/** The styleables of the Greatest XV views. */
object Styleables {
    val PlayerOnPitchView: IntArray get() = R.styleable.GreatestXVPlayerOnPitchView
}
