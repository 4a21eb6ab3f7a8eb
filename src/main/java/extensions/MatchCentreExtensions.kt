package extensions

import android.content.Context
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import android.net.Uri
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.pl.rwc.core.extensions.setHomeEnabled
import com.pl.rwc.core.extensions.setup
import com.pl.rwc.core.util.Logger
import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** The Rwc23 match centre's helpers. */

/** The app bar's header scrolls away with the list, down to its toolbar. */
fun AppBarLayout.enableAppBarScroll() {
    val header = getChildAt(0) ?: return
    header.layoutParams = (header.layoutParams as AppBarLayout.LayoutParams).apply {
        scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    }
}

/** Loads the image at [url], showing [placeholder] until it is in (and where it fails). */
fun ImageView.loadImage(url: String, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}

/** Opens [url] in a custom tab whose toolbar is [toolbarColor]. */
fun openUrl(context: Context, url: String, @ColorInt toolbarColor: Int) {
    val colors = CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build()
    try {
        CustomTabsIntent.Builder().setDefaultColorSchemeParams(colors).build().launchUrl(context, Uri.parse(url))
    } catch (e: android.content.ActivityNotFoundException) {
        Logger.debug("No app opens $url")
    }
}

/** The section's rows become [group]'s. */
fun Section.replaceSection(group: Group) = update(listOf(group))

/** The colour resource of the theme's primary colour in [context]. */
@ColorRes
fun Fragment.resolveAttr(context: Context): Int =
    TypedValue().also { context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.resourceId

/** Shows or hides the action bar's up button. */
fun Fragment.setNavigationEnabled(enabled: Boolean) = setHomeEnabled(enabled)

/** Makes [toolbar] the hosting activity's action bar, showing the app's logo in it where [includeLogo]. */
fun Fragment.setup(toolbar: Toolbar, includeLogo: Boolean) {
    setup(toolbar)
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayUseLogoEnabled(includeLogo)
}
