package com.pl.rwc.core.ui

/** The screens' toolbar helper, under the name the match centre's timeline imports it by. */
typealias FragmentToolbar = com.pl.rwc.core.extensions.FragmentToolbar
