/*
 * BaseToolbar builds a Material TopAppBar whose title slot calls ToolbarContent, and ToolbarTitle
 * draws the text itself. Both decode their optional arguments through the defaults mask and fall
 * back to Material's values for anything not given. Both also hand Compose a wrapper holding their
 * arguments, so each can be restarted on its own.
 */
package toolbars

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.dispatch.callComposable
import app.toolbar.TitleTextWrapper
import app.toolbar.ToolbarContent
import app.toolbar.ToolbarTitleWrapper
import titles.TitleText

/**
 * The app's top bar and its title, called the lowered way: after the arguments come the composer,
 * the changed flags and the mask of parameters left at their defaults (bit n for parameter n).
 * Colours are packed Colors and font sizes packed TextUnits, 0 when not given.
 */
@Suppress("UNCHECKED_CAST")
object Toolbars {

    /**
     * A Material top bar: the title (a row holding [ToolbarTitle]) in [contentColor] on
     * [backgroundColor], with the optional navigation icon and actions.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun BaseToolbar(
        title: TitleText,
        modifier: Modifier?,
        fontSize: Long,
        textStyle: TextStyle?,
        contentColor: Long,
        backgroundColor: Long,
        windowInsets: WindowInsets?,
        navigationIcon: Function2<Any?, Any?, Any?>?,
        actions: Function3<Any?, Any?, Any?, Any?>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A clear bit means the argument was passed. For example, defaults = 48 sets bits 4 and 5,
        // so neither colour is given and both slots keep Material's colours.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The restart group lets Compose rerun just this call. Its key has to differ from
        // ToolbarTitle's.
        val c = composer.startRestartGroup(-1_204_371_511)
        // A colour that is not given becomes Unspecified, which takeOrElse later swaps for the
        // matching default slot.
        val content = if (given(4)) Color(contentColor.toULong()) else Color.Unspecified
        val background = if (given(5)) Color(backgroundColor.toULong()) else Color.Unspecified
        callComposable(c) {
            // The defaults are read first, so each colour slot that is not given falls back to its
            // own Material value.
            val defaultColors = TopAppBarDefaults.topAppBarColors()
            TopAppBar(
                title = {
                    (ToolbarContent(title, if (given(2)) fontSize else 0L, if (given(3)) textStyle else null,
                        content.value.toLong(), windowInsets) as Function2<Any?, Any?, Any>).invoke(currentComposer, 0)
                },
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                navigationIcon = { if (given(7)) navigationIcon?.invoke(currentComposer, 0) },
                actions = { if (given(8)) actions?.invoke(this, currentComposer, 0) },
                windowInsets = if (given(6) && windowInsets != null) windowInsets else TopAppBarDefaults.windowInsets,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = background.takeOrElse(defaultColors.containerColor),
                    titleContentColor = content.takeOrElse(defaultColors.titleContentColor),
                    navigationIconContentColor = content.takeOrElse(defaultColors.navigationIconContentColor),
                    actionIconContentColor = content.takeOrElse(defaultColors.actionIconContentColor),
                ),
            )
        }
        // endRestartGroup gives null when nothing in the group needs restarting. Otherwise the
        // wrapper replays this call with the same arguments, flags and mask.
        c.endRestartGroup()?.updateScope(ToolbarTitleWrapper(title, modifier, fontSize, textStyle, contentColor,
            backgroundColor, windowInsets, navigationIcon, actions, changed, defaults) as (Composer, Int) -> Unit)
    }

    /** The title on one line, ellipsized, in [color] and [fontSize] over [textStyle]. */
    @JvmStatic fun ToolbarTitle(
        title: TitleText,
        fontSize: Long,
        textStyle: TextStyle?,
        color: Long,
        windowInsets: WindowInsets?,
        textAlign: TextAlign?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The bits follow this function's own parameter order: fontSize is 1, textStyle 2, color 3
        // and textAlign 5.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val c = composer.startRestartGroup(1_530_062_147)
        // The title is resolved inside this group before Text is called.
        val text = title.resolve(c)
        callComposable(c) {
            // A colour or font size that is given but equals 0 is also treated as missing. For
            // example, fontSize 0 takes its size from the style.
            Text(
                text,
                color = if (given(3) && color != 0L) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(1) && fontSize != 0L) TextUnit(fontSize) else TextUnit.Unspecified,
                textAlign = if (given(5)) textAlign else null,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (given(2) && textStyle != null) textStyle else LocalTextStyle.current,
            )
        }
        // As in BaseToolbar, the wrapper lets Compose restart only the title with its last
        // arguments.
        c.endRestartGroup()?.updateScope(TitleTextWrapper(title, fontSize, textStyle, color, windowInsets, textAlign,
            changed, defaults) as (Composer, Int) -> Unit)
    }

    /**
     * For example, an Unspecified background gives defaultColors.containerColor, and any other
     * colour is kept.
     */
    private fun Color.takeOrElse(other: Color) = if (this != Color.Unspecified) this else other
}
