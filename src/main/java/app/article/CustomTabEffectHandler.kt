/*
 * Bundles three unrelated callbacks into one two-argument function. Each constructor fixes kind
 * and packs its arguments into the same generic fields. Kind 0 handles article effects taken from
 * the second argument: GoToLogin goes to the navigator, and GoToUrl opens in a styled custom tab.
 * Kind 1 renders OptionButtons and any other kind renders ItemList, and both take the Composer
 * from the first argument. invoke casts each field back by kind, so a field only holds the
 * expected type for the constructor that set it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.article

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.core.graphics.drawable.toBitmap
import com.telvidor.main.R
import components.OptionButtons
import config.AppConfig
import listing.ItemList
import listing.ListActions
import navigation.FeatureNavigator
import options.OptionButtonStyle

class CustomTabEffectHandler : (Any?, Any?) -> Unit {
    // Selects which of the captured bodies runs on invoke.
    val kind: Int
    val title: String
    /**
     * Holds the navigator for kind 0, the option style for kind 1 or the item list for kind 2.
     */
    val owner: Any?
    val text: String
    /**
     * Holds the Context for kind 0, the click callback for kind 1 or the app config for kind 2.
     */
    val action: Any?
    val target: Any?

    constructor(
        title: String,
        style: OptionButtonStyle,
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) {
        kind = 1
        this.title = title
        this.owner = style
        this.text = text
        this.action = onClick
        this.target = modifier
    }

    constructor(
        items: ArrayList<*>,
        title: String,
        text: String,
        config: AppConfig,
        actions: ListActions,
        changed: Int,
    ) {
        kind = 2
        this.owner = items
        this.title = title
        this.text = text
        this.action = config
        this.target = actions
    }

    constructor(
        featureNavigator: FeatureNavigator,
        context: Context,
        chooserTitle: String,
        shareText: String,
        clipboardManager: ClipboardManager,
    ) {
        // The chooser title and share text reuse the title and text fields that the other kinds
        // use for display strings.
        kind = 0
        this.owner = featureNavigator
        this.action = context
        this.title = chooserTitle
        this.text = shareText
        this.target = clipboardManager
    }

    /**
     * Kind 0 ignores first and reads the effect from second, while kinds 1 and 2 treat first as
     * the Composer.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val featureNavigator = owner as FeatureNavigator
                val context = action as Context
                // If second is not an ArticleEffect, this cast throws a ClassCastException before
                // any branch runs.
                val effect = second as ArticleEffect
                when (effect) {
                    GoToLogin -> featureNavigator.openLogin()
                    is GoToUrl -> {
                        val url = effect.url
                        val builder = CustomTabsIntent.Builder()
                        // Turns on the share action in the custom tab's toolbar.
                        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
                        builder.setDefaultColorSchemeParams(
                            CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(context.getColor(R.color.webview_toolbar_color))
                                .setNavigationBarColor(context.getColor(R.color.webview_toolbar_color))
                                .build()
                        )
                        // Slide animations run as the tab opens, and the exit pair below runs when
                        // it closes.
                        builder.setStartAnimations(context, R.anim.slide_in_to_left, R.anim.slide_out_to_left)
                        builder.setExitAnimations(context, R.anim.slide_in_to_right, R.anim.slide_out_to_right)
                        builder.setShowTitle(true)
                        // Close icon is scaled to 24dp.
                        val iconSize = (24 * context.resources.displayMetrics.density).toInt()
                        val drawable = context.getDrawable(R.drawable.ic_arrow_left)
                        if (drawable != null) {
                            // A BitmapDrawable that has no bitmap is skipped, so the tab keeps its
                            // default close button.
                            val bitmap = if (drawable is BitmapDrawable && drawable.bitmap == null) {
                                null
                            } else {
                                drawable.toBitmap(iconSize, iconSize)
                            }
                            if (bitmap != null) {
                                builder.setCloseButtonIcon(bitmap)
                            }
                        }
                        val customTabsIntent = builder.build()
                        // The URL is stored on the intent and then read back, so an unparseable or
                        // null result skips the launch.
                        customTabsIntent.intent.data = Uri.parse(url)
                        // Any exception from launching, such as no app being able to open the URL,
                        // is swallowed, and the effect then does nothing.
                        runCatching {
                            customTabsIntent.intent.data?.let { customTabsIntent.launchUrl(context, it) }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The changed flags come from a fixed constant rather than from the second argument.
            1 -> OptionButtons(
                title,
                owner as OptionButtonStyle,
                text,
                action as () -> Unit,
                target as Modifier,
                first as Composer,
                updateChangedFlags(1),
            )
            else -> ItemList(
                owner as ArrayList<*>,
                title,
                text,
                action as AppConfig,
                target as ListActions,
                first as Composer,
                updateChangedFlags(4105),
            )
        }
    }
}
