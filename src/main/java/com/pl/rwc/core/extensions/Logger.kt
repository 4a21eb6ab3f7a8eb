// com.pl.rwc.core.extensions.Logger: the log names of screen classes, under the name the player profile uses.
package com.pl.rwc.core.extensions

typealias Logger = Logger2
