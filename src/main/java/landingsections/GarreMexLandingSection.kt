package landingsections

import com.xwray.groupie.Section

/** A block of the Rwc23 match centre's list, whose rows the screen replaces or clears as the match goes on. */
open class GarreMexLandingSection : Section() {

    /** Whether the block keeps its rows' size as they are replaced (the screen's list then keeps its layout). */
    var fixedSize = false
        private set

    fun setHasFixedSize(hasFixedSize: Boolean) {
        fixedSize = hasFixedSize
    }

    /** [clear], under the name the screen calls when no live video is left. */
    fun removeAll() = clear()
}
