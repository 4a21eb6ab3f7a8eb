/*
 * Renders the content of a constraint layout: a titledContent item with the forward-arrow
 * drawable, constrained by SpreadConstraintBlock, and an optional GarleVo element placed with the
 * same two references. When it is not skipped, invoke writes visibleState, resets stateHolder and
 * emits both children inside one outer replace group. The helpers hash is read before the reset
 * and checked again at the end, and onAction is queued through ComposerUtils.sideEffect only when
 * that hash moved.
 */
package app.ui.components

import app.garlevo.GarleVoConfig
import app.brandbarui.GarleVoComposables
import app.dispatch.ComposeEmptyKey
import app.dispatch.ComposerUtils
import app.dispatch.ComposerImpl
import ui.EmptyModifier
import com.telvidor.main.R
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ArrowActionContent(
    @JvmField val visibleState: MutableState<Unit>,
    @JvmField val stateHolder: ConstraintLayoutScope,
    @JvmField val onAction: Function0<Unit>,
    @JvmField val heading: String,
    @JvmField val body: String,
    @JvmField val enabled: Boolean,
    @JvmField val colors: List<Any>,
    @JvmField val textColors: List<Any>,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val showGarleVo: Boolean,
    @JvmField val garleVoConfig: GarleVoConfig
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports skipping. For example, changed 6 gives 6 and 3 = 2 and may skip, while changed 3
        // gives 3 and always runs.
        if ((changed and 3) == 2) {
            val slots = composer as ComposerImpl
            if (slots.skipping) {
                slots.skipToGroupEnd()
                return
            }
        }
        visibleState.value = Unit
        val helper = stateHolder
        // This value is read before reset so that the check at the end can tell whether this run
        // changed the helpers.
        val oldId = helper.helpersHashCode
        helper.reset()
        val slots = composer as ComposerImpl
        slots.startReplaceGroup(988427195)
        val refs = helper.createRefs()
        val component1 = refs.component1()
        val component2 = refs.component2()
        slots.startReplaceGroup(-106658992)
        var remembered = slots.rememberedValue()
        // SpreadConstraintBlock holds no state, so it is stored once and the same object is reused
        // on every later run at this slot.
        if (remembered == ComposeEmptyKey.value) {
            remembered = SpreadConstraintBlock
            slots.updateRememberedValue(remembered)
        }
        val constraintBlock = remembered as Function1<ConstrainScope, Unit>
        slots.endReplaceGroup()
        val titleModifier = with(helper) { EmptyModifier.INSTANCE.constrainAs(component1, constraintBlock) }
        val flags = changedFlags
        // Selected bits of changedFlags are forwarded together with the fixed bits 0x248000.
        // changedFlags2 is shifted up 24 bits and keeps only 0xe000000: changedFlags2 2 gives
        // 0x2000000, while 1 gives 0.
        val chipFlags = (flags and 0x1c00000) or
            ((flags and 0x70) or 0x248000 or (flags and 0x380) or (flags and 0x1c00)) or
            ((changedFlags2 shl 24) and 0xe000000)
        titledContent(
            titleModifier,
            heading,
            body,
            enabled,
            emptyList<Any>(),
            colors,
            textColors,
            R.drawable.ic_arrow_forward,
            onClick,
            slots,
            chipFlags,
            0
        )
        // This group is opened whether or not showGarleVo is set, so the slot layout stays the
        // same in both cases. Only garleVoColorOverride and roundedCorners are carried into the
        // config passed down.
        slots.startReplaceGroup(-106640264)
        if (showGarleVo) {
            GarleVoComposables.garleVo(
                helper,
                component2,
                component1,
                GarleVoConfig(
                    garleVoColorOverride = garleVoConfig.garleVoColorOverride,
                    roundedCorners = garleVoConfig.roundedCorners
                ),
                slots,
                4104
            )
        }
        slots.endReplaceGroup()
        slots.endReplaceGroup()
        if (helper.helpersHashCode != oldId) {
            ComposerUtils.sideEffect(onAction, slots)
        }
    }
}
