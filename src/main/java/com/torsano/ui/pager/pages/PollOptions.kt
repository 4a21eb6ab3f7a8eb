package com.torsano.ui.pager.pages

import android.net.Uri
import poll.Poll

/** A poll page's options: its answers. */
val Poll.options: List<String> get() = answers

/** A poll plays a video behind it when it has one (Page.containsVideo). */
val Poll.hasVideo: Boolean get() = imageUri != Uri.EMPTY
