package com.pl.rwc.core.ui

/** The screens' image loader, under the name the match centre's timeline imports it by. */
typealias ImageLoader = com.pl.rwc.core.util.ImageLoader
