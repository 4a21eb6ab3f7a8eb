package app.gesture

/** Told how a swipe to dismiss the player ended: it went through, or it was let go. */
interface StoryExitCallback {
    fun onDismiss()

    fun onDismissCancelled()
}
