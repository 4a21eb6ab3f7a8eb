// com.pl.rwc.core.util.Logger2: the log names of screen classes, under the name the host country and on-boarding screens use.
package com.pl.rwc.core.util

typealias Logger2 = com.pl.rwc.core.extensions.Logger2
