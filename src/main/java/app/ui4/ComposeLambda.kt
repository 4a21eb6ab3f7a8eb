/*
 * Supplies three content blocks that take three untyped arguments, with the type code picking the
 * branch. Type 0 does no work apart from possibly skipping, while types 1 and 2 each pass the
 * Modifier to a helper inside their own replace group and return what it gives back. Callers must
 * pass an app.dispatch.ComposerImpl as the second argument and a Number as the third, or the casts
 * throw ClassCastException.
 */
package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.LocalDimensions

class ComposeLambda(
    val type: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (this.type) {
            0 -> {
                // Empty content: only skips to the group end when nothing changed.
                o as RowScope
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // Masks the flags with 0x51 (bits 0, 4 and 6), and only a result of exactly 16
                // allows a skip: changed 16 gives 16 and can skip, while changed 17 gives 17 and
                // cannot.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as app.dispatch.ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val modifier = o as Modifier
                val composer = o1 as Composer
                (o2 as Number).toInt()
                val composerImpl = composer as app.dispatch.ComposerImpl
                // The start and end calls must stay paired with nothing returning between them,
                // and each branch uses its own key so its group stays distinct.
                composerImpl.startReplaceGroup(1759312703)
                val local = LocalDimensions
                val result = a_2.k(
                    modifier,
                    composerImpl.consume(local).horizontalPadding.value,
                    composerImpl.consume(local).verticalPadding.value
                )
                composerImpl.endReplaceGroup()
                return result
            }
            else -> {
                val modifier = o as Modifier
                val composer = o1 as Composer
                (o2 as Number).toInt()
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.startReplaceGroup(41376646)
                val result = a_2.d(modifier, 0.94f)
                composerImpl.endReplaceGroup()
                return result
            }
        }
    }

    companion object {
        @JvmField
        val BASE: ComposeLambda = ComposeLambda(0)
        @JvmField
        val THEMED_PADDING: ComposeLambda = ComposeLambda(1)
        @JvmField
        val FRACTION_WIDTH: ComposeLambda = ComposeLambda(2)
    }
}
