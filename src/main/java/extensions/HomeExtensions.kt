package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pl.rwc.core.extensions.toSupportedLanguage
import com.pl.rwc.core.util.UrlLauncher
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Group
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import placeholders.HeroPlaceholderItem
import pb.ThemeUtils
import java.util.Locale

/** Light status bar icons over the screen's dark app bar. */
fun Activity.applyStatusBarStyle() {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
}

/** Keeps the view's content below the status bar. */
fun View.applyTopInset() {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(view.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, view.paddingRight, view.paddingBottom)
        insets
    }
}

/** The colour resource of the theme's primary colour. */
@ColorRes
fun Context.getThemePrimaryColor(): Int = ThemeUtils.themeColor(this)

fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).into(this)
}

fun Context.openCustomTab(url: String, @ColorInt toolbarColor: Int) = ThemeUtils.openUrlInCustomTab(this, url, toolbarColor)

fun Activity.openInBrowser(url: String, @ColorRes toolbarColor: Int) = UrlLauncher.launch(this, url, toolbarColor)

/** Replaces the section's items with [group]. */
fun Section.replaceWith(group: Group) = update(listOf(group))

/** Hands each tapped item to [onClick]. */
fun GroupAdapter<*>.setItemClickHandler(onClick: (Item<*>) -> Unit) = setOnItemClickListener { item, _ -> onClick(item) }

/** Shows the section's placeholder while it is empty, even where it hides when empty. */
fun Section.showPlaceholder() {
    setPlaceholder(HeroPlaceholderItem())
    setHideWhenEmpty(false)
}

fun RecyclerView.smoothScrollToTop() = smoothScrollToPosition(0)

/** The app's language for this locale: one the app's content is in, else English. */
fun Locale.toAppLocale(): Locale = toSupportedLanguage()
