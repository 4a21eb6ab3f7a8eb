package app.toolbar

import app.dispatch.ComposerUtils
import dispatch.UiComposer
import layout.Insets
import style.TextAlignment
import text.StyleSpec
import titles.TitleText
import toolbars.Toolbars

/**
 * The changed argument is accepted but not kept.
 */
class TitleTextWrapper(
    val title: TitleText,
    val fontSize: Long,
    val textStyle: StyleSpec?,
    val color: Long,
    val windowInsets: Insets?,
    val textAlign: TextAlignment?,
    changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as UiComposer
        changedArg as Int
        // A fixed flag value of 7 is always passed, whatever was given at construction.
        val flags = ComposerUtils.updateFlags(7)
        Toolbars.ToolbarTitle(title, fontSize, textStyle, color, windowInsets, textAlign, composer, flags, defaults)
        return Unit
    }
}
