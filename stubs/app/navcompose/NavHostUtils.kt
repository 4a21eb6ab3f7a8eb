// app.navcompose.NavHostUtils: navigation-compose's rememberNavController, under the name the
// decompiled code uses.
package app.navcompose

import androidx.compose.runtime.Composer
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import app.dispatch.callComposable

object NavHostUtils {
    @JvmStatic fun rememberController(navigators: Array<Navigator<out NavDestination>>, composer: Composer): NavHostController =
        callComposable(composer) { rememberNavController(*navigators) }
}
