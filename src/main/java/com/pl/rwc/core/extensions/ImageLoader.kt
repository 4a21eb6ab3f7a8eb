package com.pl.rwc.core.extensions

/** The screens' image loader, under the name these screens import it by. */
typealias ImageLoader = com.pl.rwc.core.util.ImageLoader
