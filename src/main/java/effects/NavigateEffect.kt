package effects

import android.os.Bundle

/** A screen's one-off request to move to the [destination] id with its [arguments]. */
data class NavigateEffect(val destination: Int, val arguments: Bundle?)
