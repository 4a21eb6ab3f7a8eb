/*
 * Re-renders Toolbars.ToolbarTitle with the captured title, font size, style, colour, insets and
 * alignment each time it is invoked as a composable lambda.
 */
package app.toolbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.dispatch.ComposerUtils
import titles.TitleText
import toolbars.Toolbars

class TitleTextWrapper(
    val title: TitleText,
    val fontSize: Long,
    val textStyle: TextStyle?,
    val color: Long,
    val windowInsets: WindowInsets?,
    val textAlign: TextAlign?,
    changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        changedArg as Int
        // The flags come from the constant 7 through ComposerUtils.updateFlags, not from
        // changedArg, which is only cast to Int.
        val flags = ComposerUtils.updateFlags(7)
        Toolbars.ToolbarTitle(title, fontSize, textStyle, color, windowInsets, textAlign, composer, flags, defaults)
        return Unit
    }
}
