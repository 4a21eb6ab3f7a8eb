/*
 * Sets the activity's content to a NavHost whose graphs come from ScreenActionDispatcher(21),
 * starting at the given destination. The activity and the nav controller are provided through
 * composition locals for the screens to read. One idle of the main looper runs the first
 * composition, which assigns the controller before it is returned.
 */
package testing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.locals.ActivityLocal
import app.locals.NavControllerLocal
import app.navigation2.ScreenActionDispatcher
import org.robolectric.Shadows.shadowOf

/** The start's graphs as the dispatcher builds them (ScreenActionDispatcher(21)), shown at [start] in [activity]. */
fun startGraphs(activity: ComponentActivity, start: Any): NavHostController {
    // Assigned only inside composition, so it may not be read before the looper runs.
    lateinit var nav: NavHostController
    activity.setContent {
        nav = rememberNavController()
        CompositionLocalProvider(ActivityLocal.local provides activity, NavControllerLocal.local provides nav) {
            NavHost(nav, startDestination = start) { ScreenActionDispatcher(21).invoke(this) }
        }
    }
    // Without this idle, nav would still be unset and reading it would throw.
    shadowOf(Looper.getMainLooper()).idle()
    return nav
}
