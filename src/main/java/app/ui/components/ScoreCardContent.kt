/*
 * Renders a two-part constraint layout body: a card title constrained by TitleConstraintBlock, and
 * a hero-card button constrained by a remembered StringActionLambda on top of a click-wired
 * modifier. When it is not skipped, invoke writes visibleState, resets stateHolder and creates
 * both references from the scope returned by createRefs. Three replace groups each remember one
 * callback, and each group decides on its own, from stateFlags and the composer, whether to
 * rebuild it. onAction goes to ComposerUtils.sideEffect only when the helper id moved during the
 * run.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.buttons.HeroCardButtons
import app.cardlayout.TitleConstraintBlock
import app.dispatch.ComposeEmptyKey
import app.dispatch.ComposerUtils
import app.dispatch.ComposerImpl
import app.lambdas.StringActionLambda
import app.material.TextComposables
import ui.EmptyModifier
import app.text.TextAlignment
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import app.themeutil.ThemeUtils
import app.ui.config.HeroCardButtonConfig
import kotlin.jvm.internal.Lambda

class ScoreCardContent(
    @JvmField val visibleState: MutableState<Unit>,
    @JvmField val stateHolder: ConstraintLayoutScope,
    @JvmField val onAction: Function0<Unit>,
    @JvmField val items: List<Any>,
    @JvmField val title: String,
    @JvmField val flags: Int,
    @JvmField val stateFlags: Int,
    @JvmField val composer: Composer,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val label: String,
    @JvmField val showBadge: Boolean,
    @JvmField val tags: List<Any>,
    @JvmField val badgeCount: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The skip rule matches the one in ArrowActionContent: the low two bits of changed must
        // equal 2 and the composer must be skipping.
        if ((changed and 3) == 2) {
            val slots = composer as ComposerImpl
            if (slots.skipping) {
                slots.skipToGroupEnd()
                return
            }
        }
        visibleState.value = Unit
        val helper = stateHolder
        val oldId = helper.id
        helper.reset()
        val slots = composer as ComposerImpl
        slots.startReplaceGroup(-1746301359)
        val refScope = helper.createRefs().scope as ConstraintLayoutScope
        val component1 = refScope.createRef()
        val component2 = refScope.createRef()
        val screenInfo = ThemeUtils.screenInfo(slots)
        // The title's block receives component2, the button's reference, along with the screen
        // info, the title and 2.
        val titleBlock = TitleConstraintBlock(component2, screenInfo, title, 2)
        val baseModifier = EmptyModifier.INSTANCE
        val titleModifier = ConstraintLayoutScope.constrainAs(baseModifier, component1, titleBlock)
        val titleColor = ThemeUtils.resolveColor(
            (slots.consume(ColorsLocal.local) as AppColors).cardText,
            items,
            slots
        )
        val titleStyle = (slots.consume(TypographyLocal.local) as AppTypography).cardTitle
        val alignment = TextAlignment(5)
        // Bits 4 to 6 of flags move down to bits 1 to 3. For example, flags 0x70 gives 0xe and
        // flags 0x10 gives 2.
        val textFlags = (flags shr 3) and 0xe
        TextComposables.text(
            title, titleModifier, titleColor, 0L, 0L, alignment, 0L, 2, false, 2, 0, null,
            titleStyle, slots, textFlags, 3120, 54776
        )

        // The remembered callbacks are rebuilt only when onClick or label changed.
        slots.startReplaceGroup(-56300820)
        val dirty = stateFlags
        // With dirty 0, clickFlags is 0x6000000, which is above 0x4000000 (67108864), so
        // changed(click) is asked. With dirty 0x4000000 the rebuild is forced without asking. With
        // dirty 0x2000000, clickFlags is 0x4000000, which neither asks nor forces, so the stored
        // lambda stays.
        val clickFlags = (dirty and 0xe000000) xor 0x6000000
        val outer = this.composer
        val click = onClick
        // changed() is asked of the composer captured at construction rather than of slots.
        val clickChanged = clickFlags > 67108864 && (outer as ComposerImpl).changed(click) ||
            (dirty and 0x6000000) == 67108864
        var rememberedClick = slots.rememberedValue()
        val empty = ComposeEmptyKey.value
        if (clickChanged || rememberedClick == empty) {
            rememberedClick = ClickHandlerLambda(0, click)
            slots.updateRememberedValue(rememberedClick)
        }
        val clickAction = rememberedClick as Function0<Unit>
        slots.endReplaceGroup()
        // clickAction goes into a_2.e together with the base modifier, and the result becomes the
        // base that buttonModifier constrains.
        val clickableModifier = androidx.compose.foundation.a_2.e(baseModifier, null, clickAction, 7)

        slots.startReplaceGroup(-56298854)
        val labelText = label
        // Boolean or does not short-circuit, so both the label test and a fresh click test run
        // here. The label bits follow the same pattern as the click bits: dirty 0x100 gives 0x100
        // = 256 and forces a rebuild.
        val labelChanged =
            (((dirty and 0x380) xor 0x180) > 256 && (outer as ComposerImpl).changed(labelText) ||
                (dirty and 0x180) == 256) or
                (clickFlags > 67108864 && (outer as ComposerImpl).changed(click) ||
                    (dirty and 0x6000000) == 67108864)
        var rememberedBlock = slots.rememberedValue()
        if (labelChanged || rememberedBlock == empty) {
            rememberedBlock = StringActionLambda(1, labelText, click)
            slots.updateRememberedValue(rememberedBlock)
        }
        val labelBlock = rememberedBlock as Function1<ConstrainScope, Unit>
        slots.endReplaceGroup()
        val buttonModifier = ConstraintLayoutScope.constrainAs(clickableModifier, component2, labelBlock)
        val noItems = emptyList<Any>()
        // The label and showBadge fill their slots, tags fills one list slot, and the other two
        // list slots share one empty list.
        val buttonConfig = HeroCardButtonConfig(label, false, showBadge, true, false, noItems, tags, noItems)
        val status: Int? = if (!showBadge) badgeCount else null

        slots.startReplaceGroup(-56272596)
        // The click test is evaluated again in its own group. The lambda here is built with 1
        // where the first group uses 0, so the clickable modifier and the button each hold a
        // separate instance.
        val buttonClickChanged = clickFlags > 67108864 && (outer as ComposerImpl).changed(click) ||
            (dirty and 0x6000000) == 67108864
        var rememberedButtonClick = slots.rememberedValue()
        if (buttonClickChanged || rememberedButtonClick == empty) {
            rememberedButtonClick = ClickHandlerLambda(1, click)
            slots.updateRememberedValue(rememberedButtonClick)
        }
        val buttonClick = rememberedButtonClick as Function0<Unit>
        slots.endReplaceGroup()
        HeroCardButtons.heroCardButton(buttonModifier, buttonConfig, status, buttonClick, slots, 64)
        slots.endReplaceGroup()
        // Equal ids mean the constraints built this run left the helper unchanged, so no side
        // effect is queued.
        if (helper.id != oldId) {
            ComposerUtils.sideEffect(onAction, slots)
        }
    }
}
