package oi

/** The stories kit's drawables (R.drawable). */
object Drawables {
    @JvmField val progressForeground = R.drawable.storyteller_progress_foreground
    @JvmField val progressBackground = R.drawable.storyteller_progress_background
}
