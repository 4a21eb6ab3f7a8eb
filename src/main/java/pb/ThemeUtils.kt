package pb

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.pl.rwc.core.util.UrlLauncher
import com.telvidor.main.R

object ThemeUtils {

    /** The colour resource of the theme's primary colour, or the app's primary colour. */
    @ColorRes
    @JvmStatic
    fun themeColor(context: Context): Int {
        val value = TypedValue()
        val found = context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        return if (found && value.resourceId != 0) value.resourceId else R.color.rwc_primary
    }

    /** Opens [url] in a custom tab whose toolbar takes [toolbarColor]. */
    @JvmStatic
    fun openUrlInCustomTab(context: Context, url: String, @ColorInt toolbarColor: Int) =
        UrlLauncher.launchWithColor(context, url, toolbarColor)
}
