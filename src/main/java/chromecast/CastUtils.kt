package chromecast

import android.app.Activity
import android.content.Context
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

/** Whether the Cast screens may use the Cast framework on this device. */
object CastUtils {

    /** Cast needs Google Play services; without them the cast controls stay unbound. */
    @JvmStatic
    fun isCastSupported(context: Context): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /** Whether the Cast button's introduction is still to be shown on [activity]: the first time only. */
    @JvmStatic
    fun isIntroOverlayNeeded(activity: Activity): Boolean {
        val preferences = activity.getPreferences(Context.MODE_PRIVATE)
        if (preferences.getBoolean(KEY_INTRO_SHOWN, false)) return false
        preferences.edit().putBoolean(KEY_INTRO_SHOWN, true).apply()
        return true
    }

    /** The Cast button's introduction, shown once. */
    @JvmStatic
    fun buildIntroOverlay(builder: IntroductoryOverlay.Builder): IntroductoryOverlay = builder.setSingleTime().build()

    private const val KEY_INTRO_SHOWN = "cast_intro_shown"
}
