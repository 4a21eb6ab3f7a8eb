package app.video2

import app.dispatch6.SocialShare
import app.refresh.UiEventSource

/** User picked [share] to share the video. */
data class OnShareClicked(val share: SocialShare) : VideoEvent(), UiEventSource
