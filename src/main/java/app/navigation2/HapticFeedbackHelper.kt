package app.navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import com.telvidor.main.R

/**
 * The players' device helpers: a haptic tick, whether the device is online or a tablet, and
 * opening a call to action's link.
 */
object HapticFeedbackHelper {

    /** A short vibration, where the device has a vibrator. */
    @JvmStatic
    fun triggerHapticFeedback(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_MS)
        }
    }

    /** True when the active network reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True on a tablet: the smallest screen width is 600 dp or more. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** Opens [url] with the app that handles it (the app itself for its own deep links). */
    @JvmStatic
    fun openDeepLink(context: Context, url: String) {
        open(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName), url)
    }

    /** Opens [url] in the browser. */
    @JvmStatic
    fun openWebLink(context: Context, url: String) {
        open(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
    }

    // A deep link that the app itself does not handle falls back to any app that does.
    private fun open(context: Context, intent: Intent, fallbackUrl: String?) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            if (fallbackUrl != null) open(context, Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)), null)
        }
    }

    private const val VIBRATION_MS = 20L
}

/** The players' call forms of HapticFeedbackHelper's members, as their code imports them. */
fun Context.triggerHapticFeedback() = HapticFeedbackHelper.triggerHapticFeedback(this)

fun isTablet(context: Context): Boolean = HapticFeedbackHelper.isTablet(context)

/** Tells the viewer that the player lost its connection: a short notice. */
fun promptNoInternetConnection(context: Context) {
    Toast.makeText(context, R.string.player_no_internet_connection, Toast.LENGTH_SHORT).show()
}
