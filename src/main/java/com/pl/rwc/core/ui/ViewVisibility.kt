package com.pl.rwc.core.ui

/** The views' visibility helper, under the name the video controls import it by. */
typealias ViewVisibility = com.pl.rwc.core.util.ViewVisibility
