// splash.SplashCompat: the splash screen library's implementation for Android before 12
// (androidx.core.splashscreen.SplashScreen.Impl, private there), under the name the decompiled
// code uses; it hands on to androidx.core.splashscreen.SplashScreen.
package splash

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

open class SplashCompat(val activity: Activity) {
    private var splashScreen: SplashScreen? = null

    fun install() {
        splashScreen = activity.installSplashScreen()
    }

    fun setKeepOnScreenCondition(condition: SplashScreen.KeepOnScreenCondition) {
        checkNotNull(splashScreen) { "install() first" }.setKeepOnScreenCondition(condition)
    }
}
