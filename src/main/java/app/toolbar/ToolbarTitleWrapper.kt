package app.toolbar

import app.dispatch.ComposerUtils
import dispatch.UiComposer
import layout.Insets
import text.StyleSpec
import titles.TitleText
import toolbars.Toolbars
import ui.UiModifier

class ToolbarTitleWrapper(
    val title: TitleText,
    val modifier: UiModifier?,
    val fontSize: Long,
    val textStyle: StyleSpec?,
    val contentColor: Long,
    val backgroundColor: Long,
    val windowInsets: Insets?,
    val navigationIcon: Function2<Any?, Any?, Any?>?,
    val actions: Function3<Any?, Any?, Any?, Any?>?,
    val changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as UiComposer
        changedArg as Int
        // The stored changed flags are used with the lowest bit set; the changed argument passed
        // in is not used.
        val flags = ComposerUtils.updateFlags(changed or 1)
        Toolbars.BaseToolbar(title, modifier, fontSize, textStyle, contentColor, backgroundColor, windowInsets, navigationIcon, actions, composer, flags, defaults)
        return Unit
    }
}
