package pb

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import com.telvidor.main.R

/** The colour of links opened from the app's screens. */
@ColorRes
fun Context.getLinkColor(): Int = R.color.rwc_primary

/** Opens [url] in an in-app browser tab whose toolbar is [toolbarColor]. */
fun Context.openInWebView(url: String, @ColorInt toolbarColor: Int) {
    val colors = CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build()
    try {
        CustomTabsIntent.Builder().setDefaultColorSchemeParams(colors).build().launchUrl(this, Uri.parse(url))
    } catch (e: android.content.ActivityNotFoundException) {
        com.pl.rwc.core.util.Logger.debug("No app opens $url")
    }
}

/** Opens [url] in the app that handles it. */
fun Context.openUrl(url: String) = com.pl.rwc.core.extensions.openUrl(this, url)

/** The colour the theme attribute [attr] names, as a colour list (the filters' accent). */
fun Context.setAccentColor(@AttrRes attr: Int): ColorStateList {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return ColorStateList.valueOf(value.data)
}

/** Scrolls the list so that the item at [position] is shown. */
fun RecyclerView.scrollToItem(position: Int) = scrollToPosition(position)

/** Scrolls the list to its last item. */
fun RecyclerView.scrollToLastItem() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}
