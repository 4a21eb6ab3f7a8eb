/*
 * Re-invokes Toolbars.BaseToolbar with every captured argument, including the optional navigation
 * icon and actions lambdas, when called as a composable lambda.
 */
package app.toolbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.dispatch.ComposerUtils
import titles.TitleText
import toolbars.Toolbars

class ToolbarTitleWrapper(
    val title: TitleText,
    val modifier: Modifier?,
    val fontSize: Long,
    val textStyle: TextStyle?,
    val contentColor: Long,
    val backgroundColor: Long,
    val windowInsets: WindowInsets?,
    val navigationIcon: Function2<Any?, Any?, Any?>?,
    val actions: Function3<Any?, Any?, Any?, Any?>?,
    val changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        changedArg as Int
        // The stored changed value gets its low bit set before ComposerUtils.updateFlags, and
        // defaults passes through unchanged; changedArg itself is only cast.
        val flags = ComposerUtils.updateFlags(changed or 1)
        Toolbars.BaseToolbar(title, modifier, fontSize, textStyle, contentColor, backgroundColor, windowInsets, navigationIcon, actions, composer, flags, defaults)
        return Unit
    }
}
