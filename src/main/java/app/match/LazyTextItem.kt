package app.match

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.resources.Strings
import app.theme.AppDimensions
import app.theme.ColorsLocal
import app.theme.DimensionsLocal
import app.theme.TypographyLocal
import app.material.TextComposables

/** Lazy list item showing a full-width text from a string resource. */
class LazyTextItem(val resId: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        // Only the bits in 0x51 are tested. When they equal 16 and the composer is skipping, the text is
        // skipped and the call returns Unit.
        if ((changed and 0x51) == 16 && (composer as app.dispatch.ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val dimensionsLocal: CompositionLocal<*> = DimensionsLocal.LocalAppDimensions
            val composerImpl = composer as app.dispatch.ComposerImpl
            val padding = (composerImpl.consume(dimensionsLocal) as AppDimensions).itemSpacing.value
            // The text fills the full width, with itemSpacing as padding inside that width.
            val textModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.a_2.j(ui.EmptyModifier.INSTANCE, padding),
                1.0f
            )
            // The title is looked up from resId on every pass that is not skipped.
            val title = Strings.stringResource(resId, composer)
            val color = composerImpl.consume(ColorsLocal.LocalAppColors).contentColor
            val style: TextStyle = composerImpl.consume(TypographyLocal.LocalAppTypography).caption
            TextComposables.text(title, textModifier, color, 0L, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65016)
        }
        return Unit
    }
}
