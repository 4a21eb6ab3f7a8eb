package com.pl.rwc.core.extensions

/** The views' resting-state helper, under the name these screens import it by. */
typealias ViewVisibility = com.pl.rwc.core.util.ViewVisibility
