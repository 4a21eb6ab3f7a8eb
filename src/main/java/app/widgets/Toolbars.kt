/*
 * Draws the app's Material 3 top bars and a close button for callers that pass the Composer and
 * flag words by hand. Each public entry opens a restart group with its own key. It reads the
 * defaults mask to tell which arguments were really given, runs the private Bar inside the group
 * through callComposable, and on closing registers a scope that calls the same entry again. Bar
 * turns packed colours and font sizes, where 0 means none, into TopAppBar settings.
 */
package app.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.dispatch.callComposable

/**
 * The screens' top bars, called the lowered way: after the arguments come the composer, the
 * changed flags and the mask of parameters left at their defaults (bit n for parameter n).
 * Colours are packed Colors and font sizes packed TextUnits, 0 when not given.
 */
@OptIn(ExperimentalMaterial3Api::class)
object Toolbars {

    /** A top bar with a back arrow that runs [onBack], and [title] when given. */
    @JvmStatic fun Toolbar(
        modifier: Modifier?, title: UiText?, fontSize: Long, textStyle: TextStyle?, contentColor: Long, navigationIcon: Int,
        backgroundColor: Long, iconTint: Long, centered: Boolean, transparent: Boolean, actions: Function3<RowScope, Composer, Int, Unit>?,
        onBack: () -> Unit, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // True when the parameter's bit is clear in defaults, meaning the caller passed it. For
        // example, with defaults = 4 (binary 100), given(2) is false, so fontSize becomes 0 and
        // Bar leaves the size unspecified.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // Each entry opens its restart group with its own constant key, and endRestartGroup below
        // closes it after the content has run.
        val c = composer.startRestartGroup(-1_204_371_601)
        callComposable(c) {
            // Bits follow the parameter order, from 0 for modifier to 10 for actions. The arrow
            // ic_arrow_left is used when bit 5 is set or navigationIcon is 0. Actions run only
            // when given, in the bar's row and with this composer.
            Bar(if (given(0)) modifier else null, if (given(1)) title else null, if (given(2)) fontSize else 0L,
                if (given(3)) textStyle else null, if (given(4)) contentColor else 0L, if (given(6)) backgroundColor else 0L,
                { IconButton(onBack) { Icon(painterResource(if (given(5) && navigationIcon != 0) navigationIcon else com.telvidor.main.R.drawable.ic_arrow_left), null) } },
                { if (given(10)) actions?.invoke(this, c, 0) })
        }
        // endRestartGroup gives null when no restart is needed. Otherwise the scope calls Toolbar
        // again with the new composer and the lowest bit of changed set, keeping defaults so the
        // same arguments stay at their defaults.
        c.endRestartGroup()?.updateScope { next, _ ->
            Toolbar(modifier, title, fontSize, textStyle, contentColor, navigationIcon, backgroundColor, iconTint, centered, transparent,
                actions, onBack, next, changed or 1, changed1, defaults)
        }
    }

    /**
     * A top bar with the [leftIcon] button (shown when [showLeftIcon]) and, at the end, the
     * [primaryText] button with the [rightIcon] (shown when [showPrimary]) that runs [onPrimaryClick].
     */
    @JvmStatic fun IconToolbar(
        modifier: Modifier?, title: UiText?, fontSize: Long, textStyle: TextStyle?, contentColor: Long, primaryText: UiText?,
        leftIcon: Int, rightIcon: Int, iconTint: Long, backgroundColor: Long, showLeftIcon: Boolean, centered: Boolean,
        showPrimary: Boolean, transparent: Boolean, onLeftIconClick: (() -> Unit)?, onRightIconClick: (() -> Unit)?,
        onPrimaryClick: (() -> Unit)?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // The mask is read the same way as in Toolbar, but the bits follow this signature: 8 is
        // iconTint and 9 is backgroundColor.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val c = composer.startRestartGroup(-1_204_371_602)
        // A tint that is 0 or left at its default gives null, so each use below picks its own
        // fallback; otherwise the Long is taken as a packed Color value.
        val tint = if (given(8) && iconTint != 0L) Color(iconTint.toULong()) else null
        callComposable(c) {
            // The left slot stays empty unless showLeftIcon is true and leftIcon is non-zero; a
            // click calls onLeftIconClick only when it is set.
            Bar(if (given(0)) modifier else null, if (given(1)) title else null, if (given(2)) fontSize else 0L,
                if (given(3)) textStyle else null, if (given(4)) contentColor else 0L, if (given(9)) backgroundColor else 0L,
                { if (showLeftIcon && leftIcon != 0) IconButton({ onLeftIconClick?.invoke() }) {
                    // Without a tint the icon keeps the current content colour, which inside the
                    // bar is its icon content colour.
                    Icon(painterResource(leftIcon), null, tint = tint ?: LocalContentColor.current) } },
                { if (showPrimary) TextButton({ onPrimaryClick?.invoke() }) {
                    // The label shows only when primaryText is non-null; Color.Unspecified lets
                    // the Text take its colour from the button.
                    primaryText?.let { Text(it.asString(), color = tint ?: Color.Unspecified) }
                    // The right icon sits after the label inside the same button, so a tap on
                    // either runs onPrimaryClick.
                    if (rightIcon != 0) Icon(painterResource(rightIcon), null, tint = tint ?: LocalContentColor.current)
                } })
        }
        // Restarts IconToolbar with the same arguments and mask, and with the lowest bit of
        // changed set.
        c.endRestartGroup()?.updateScope { next, _ ->
            IconToolbar(modifier, title, fontSize, textStyle, contentColor, primaryText, leftIcon, rightIcon, iconTint, backgroundColor,
                showLeftIcon, centered, showPrimary, transparent, onLeftIconClick, onRightIconClick, onPrimaryClick, next, changed or 1,
                changed1, defaults)
        }
    }

    /** A close (X) button in [tint] that runs [onClick]. */
    @JvmStatic fun CloseButton(tint: Long, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val c = composer.startRestartGroup(-1_204_371_603)
        // Bit 0 of defaults covers tint; a default or zero tint uses the current content colour.
        callComposable(c) { IconButton(onClick) { Icon(Icons.Filled.Close, null,
            tint = if (defaults and 1 == 0 && tint != 0L) Color(tint.toULong()) else LocalContentColor.current) } }
        // Restarts with the same tint and callback.
        c.endRestartGroup()?.updateScope { next, _ -> CloseButton(tint, onClick, next, changed or 1, defaults) }
    }

    /** The string resource [id] in the current configuration. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic fun localizedString(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)

    /**
     * Shared body of both bars: 0 for a packed value or null for an object means the Material
     * default is used.
     */
    @Composable
    private fun Bar(modifier: Modifier?, title: UiText?, fontSize: Long, textStyle: TextStyle?, contentColor: Long, backgroundColor: Long,
                    navigationIcon: @Composable () -> Unit, actions: @Composable RowScope.() -> Unit) {
        // The default colours are read once here and supply the fallbacks for the container and
        // the content.
        val defaults = TopAppBarDefaults.topAppBarColors()
        // One content colour drives the title, the navigation icon and the action icons, so a
        // given contentColor recolours all three.
        val content = if (contentColor != 0L) Color(contentColor.toULong()) else defaults.titleContentColor
        // The title stays on one line and is cut with an ellipsis; a null title leaves the slot
        // empty, and a fontSize of 0 becomes TextUnit.Unspecified so the style's size applies.
        TopAppBar(
            title = { title?.let { Text(it.asString(), fontSize = if (fontSize != 0L) TextUnit(fontSize) else TextUnit.Unspecified,
                style = textStyle ?: TextStyle.Default, maxLines = 1, overflow = TextOverflow.Ellipsis) } },
            modifier = modifier ?: Modifier,
            navigationIcon = navigationIcon,
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = if (backgroundColor != 0L) Color(backgroundColor.toULong()) else defaults.containerColor,
                titleContentColor = content, navigationIconContentColor = content, actionIconContentColor = content,
            ),
        )
    }
}
