package app.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** The main screen's nav controller, provided by the host content. */
object NavControllerLocal {
    @JvmField
    val local: ProvidableCompositionLocal<NavHostController> =
        staticCompositionLocalOf { error("No NavController provided") }
}
