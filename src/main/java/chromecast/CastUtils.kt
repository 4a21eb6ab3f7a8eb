package chromecast

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

/** Whether the Cast screens may use the Cast framework on this device. */
object CastUtils {

    /** Cast needs Google Play services; without them the cast controls stay unbound. */
    @JvmStatic
    fun isCastSupported(context: Context): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
