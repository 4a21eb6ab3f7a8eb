package playerconfig

import android.app.Activity
import com.ixsafen.blazesdk.style.players.BlazePlayerDisplayMode
import java.lang.ref.WeakReference

/**
 * What the moments player tells each page: how the player is laid out and the safe area that the
 * page's top and bottom guidelines keep free. The activity is held weakly (tablets lay the player
 * out 9:16 while it lives).
 */
class PlayerParams(activity: Activity, val config: Config, val insets: Insets?) {
    val activityRef = WeakReference(activity)

    class Config(val playerDisplayMode: BlazePlayerDisplayMode)

    /** The safe area in pixels: [begin] from the top, [end] from the bottom. */
    class Insets(val begin: Int, val end: Int)
}
