/*
 * Dispatches a two-argument composable callback by `index`. Index 0 forwards the stored arguments
 * to a `ComposableContent` with refreshed changed flags. Any other index composes a constrained
 * pair made of an icon and a text. For that pair it resets a `ConstraintScope2` and creates two
 * references, then remembers each element's constraint block keyed on the other reference and the
 * media scale. If the scope's generation changes while the pair is built, the `Function0` held in
 * `second` is registered as a side effect.
 */
package app.scaffold

import app.ui4.ConstraintOffsetLambda
import app.dispatch.ComposerDefaults
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import app.icons.AppIcons
import app.lambdas.Callback2
import app.material.Icons
import app.material.Texts
import ui.EmptyModifier
import app.ui4.ConstraintScope2
import app.widgets.AppColors
import app.widgets.AppTypography
import app.widgets.ColorsLocals
import app.widgets.ItemMedia
import app.widgets.ItemSummary
import app.widgets.TypographyLocals
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The captured fields mean different things per branch. For index 0, `owner` is the
 * `ComposableContent` and `first`, `second` and `third` are its arguments. Otherwise `owner` is a
 * `MutableState`, `first` the `ConstraintScope2`, `second` the side-effect `Function0` and `third`
 * the displayed `String`.
 */
class ContentLambda(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val index: Int
) : Lambda<Any?>(2), Callback2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.index) {
            0 -> {
                val composer = p1 as Composer
                val target = this.owner as ComposableContent
                // Recomputes the flags from the stored `changed` bits and sets bit 0 before
                // re-invoking the target.
                val flags = ComposerUtils.updateChangedFlags(this.changed) or 1
                target.invoke3(this.first, this.second, third, composer, flags)
                Unit
            }
            else -> {
                val composer = p1 as Composer
                val changedBits = (p2 as Number).toInt()
                val scope = this.first as ConstraintScope2
                val result = Unit
                // Skipping is possible only when the low two bits of `p2` equal 2 (for example 6
                // and 3 = 2) and the composer also reports that it is skipping.
                if ((changedBits and 3) == 2) {
                    val skippable = composer as ComposerImpl
                    if (skippable.skipping()) {
                        skippable.skipToGroupEnd()
                        return result
                    }
                }
                (this.owner as MutableState).setValue(result)
                // The generation is read before `reset()`, so the comparison after the pair is
                // built can tell whether the scope changed in between.
                val generation = scope.generation
                scope.reset()
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(1054094357)
                val childScope = scope.state().scope as ConstraintScope2
                val start = childScope.createRef()
                val end = childScope.createRef()
                val scale = (impl.consume(ItemSummary.Local) as ItemMedia).scale
                val modifier = EmptyModifier.INSTANCE
                val paddedModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.l(modifier, 10),
                    9
                )
                // The start element's constraint block, remembered while `end` and the scale stay the same
                impl.startReplaceGroup(-1767105628)
                // Uses `or` rather than `||` so both `changed` calls always run and the composer's
                // slot reads stay in the same order on every pass.
                val endChanged = impl.changed(end) or impl.changedFloat(scale)
                var endBlock = impl.rememberedValue()
                val empty = ComposerDefaults.EMPTY
                // A new block is built when a key changed or when nothing was remembered yet,
                // which the `EMPTY` sentinel signals.
                if (endChanged || endBlock === empty) {
                    endBlock = ConstraintOffsetLambda(end, scale, 2)
                    impl.updateRememberedValue(endBlock)
                }
                val startConstraints = endBlock as Function1<*, *>
                impl.end(false)
                val startModifier = ConstraintScope2.constrainAs(paddedModifier, start, startConstraints)
                val icon = AppIcons.icon()
                val colorsLocal = ColorsLocals.Local
                Icons.icon(icon, null, startModifier, (impl.consume(colorsLocal) as AppColors).contentColor, impl, 48, 0)
                // The end element's constraint block, remembered while `start` and the scale stay the same
                impl.startReplaceGroup(-1767087546)
                val startChanged = impl.changed(start) or impl.changedFloat(scale)
                var startBlock = impl.rememberedValue()
                if (startChanged || startBlock === empty) {
                    startBlock = ConstraintOffsetLambda(start, scale, 3)
                    impl.updateRememberedValue(startBlock)
                }
                val endConstraints = startBlock as Function1<*, *>
                impl.end(false)
                val endModifier = ConstraintScope2.constrainAs(modifier, end, endConstraints)
                val textStyle = (impl.consume(TypographyLocals.Local) as AppTypography).bodyText
                val color = (impl.consume(colorsLocal) as AppColors).contentColor
                // The text's flags come from `changed`: for `changed` = 22, 22 shr 3 = 2, and 2
                // and 0xe = 2.
                Texts.text(
                    third as String, endModifier, color, 0L, 0L, null, 0L, 0, false, 1, 0, null, textStyle, impl,
                    this.changed shr 3 and 0xe, 3072, 57336
                )
                impl.end(false)
                // The side effect is registered only when the scope's generation differs from the
                // value read before the reset.
                if (scope.generation != generation) {
                    ComposerUtils.sideEffect(this.second as Function0<*>, impl)
                }
                result
            }
        }
    }
}
