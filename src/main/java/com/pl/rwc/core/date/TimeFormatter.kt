package com.pl.rwc.core.date

/** The screens' date and time formatter, under the name the video player imports it by. */
typealias TimeFormatter = com.pl.rwc.core.util.TimeFormatter
