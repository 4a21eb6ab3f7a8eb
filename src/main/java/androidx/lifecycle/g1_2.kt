package androidx.lifecycle

/**
 * The analytics provider: the app-wide set of trackers (Firebase, Exponea and the app's own),
 * held in the slots that the screens read.
 */
class g1_2(
    @JvmField val n: Any,
    @JvmField val p: Any,
    @JvmField val q: Any,
)
