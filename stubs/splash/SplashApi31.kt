// splash.SplashApi31: the splash screen library's implementation for Android 12 and later
// (androidx.core.splashscreen.SplashScreen.Impl31, private there), under the name the decompiled
// code uses; the library picks the platform splash screen itself.
package splash

import android.app.Activity

class SplashApi31(activity: Activity) : SplashCompat(activity)
