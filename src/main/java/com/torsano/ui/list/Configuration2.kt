package com.torsano.ui.list

/** StorytellerListView.Configuration, under the name StorytellerClipsView uses. */
typealias Configuration2 = StorytellerListView.Configuration
