package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pl.rwc.core.util.Logger

/** Opens links in the apps that handle them. */
object IntentUtils {

    /** Opens [url]; where no app opens it, the web page [fallbackUrl] instead. */
    @JvmStatic
    fun openUrl(context: Context, url: String, fallbackUrl: String) {
        if (!open(context, url)) open(context, fallbackUrl)
    }

    private fun open(context: Context, url: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        Logger.debug("No app opens $url")
        false
    }
}
