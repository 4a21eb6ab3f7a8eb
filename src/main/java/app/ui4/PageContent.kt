/*
 * Composes the children of a ConstraintLayout page. It chooses one of three arrangements from
 * pageState.uiState: a compact layout, a standard layout when not expanded, or an expanded form.
 * The expanded form has an optional clickable header image, a header button anchored to that
 * image, and a body placed by MainContentConstraints. On each non-skipped pass the shared scope is
 * reset, five refs are created afresh, and constraint blocks are kept in the composer's remembered
 * slots. Those blocks are rebuilt only when the ref they depend on changes. An overlay can then be
 * anchored to whichever element the chosen branch laid out. If the scope's helpersHashCode differs
 * from its value before the pass, callback is scheduled as a SideEffect.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import body.PageBody
import buttons.HeaderButton
import callbacks.CallbackAction
import common.CompactPageLayout
import common.RemoteImage
import app.content5.ContentItem
import header.HeaderClickHandler
import imaging.ImageStyle
import kotlin.jvm.internal.Lambda
import layouts.StandardPageLayout
import app.menu.MenuHeaderField
import modifiers.withClick
import app.navigation9.CombinedNavigator
import overlay.PageOverlay
import theme.LocalDimens

/**
 * Arity-2 Lambda taking a Composer and an Int changed mask. Every value it uses is captured at
 * construction. onDebugInfo is a second Composer, used only to ask whether config changed.
 */
class PageContent(
    val contentTracker: MutableState<Unit>,
    val constraintScope: ConstraintLayoutScope,
    val callback: () -> Unit,
    val pageState: MenuHeaderField,
    val item: ContentItem,
    val hubUrl: String,
    val title: String,
    val config: () -> Unit,
    val changedFlags: Int,
    val configChangedFlags: Int,
    val onDebugInfo: Composer,
    val navigator: CombinedNavigator,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Nothing changed for this group: skip it when the composer allows it
        if ((p2 as Number).toInt() and 3 == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return Unit
            }
        }
        contentTracker.value = Unit
        val scope = constraintScope
        // Read before reset so the final comparison can tell whether this pass declared a
        // different set of helpers.
        val previousHelpersHashCode = scope.helpersHashCode
        // Must come before createRefs so the scope starts this pass from empty refs and helpers.
        scope.reset()
        composer.startReplaceableGroup(-448444784)
        // Refs are handed out in destructuring order. layoutRef serves the compact and standard
        // branches, imageRef, buttonRef and bodyRef serve the expanded branch, and overlayRef
        // serves the overlay.
        val (overlayRef, imageRef, buttonRef, bodyRef, layoutRef) = scope.createRefs()
        val compactMode = pageState.uiState.isCompactMode
        // Compact mode is tested first, so it wins even when isExpanded is also true.
        if (compactMode) {
            composer.startReplaceableGroup(-448445126)
            val uiState = pageState.uiState
            composer.startReplaceableGroup(-153002556)
            // On first composition the slot holds Composer.Empty and the shared COMPACT_LAYOUT is
            // stored. Later passes read back the same object.
            var block = composer.rememberedValue()
            if (block === Composer.Empty) {
                block = ConstraintBlocks.COMPACT_LAYOUT
                composer.updateRememberedValue(block)
            }
            composer.endReplaceableGroup()
            // The mask keeps the fixed bits 0x8040 and shifts changedFlags left by three, masked
            // to 0x70000. For changedFlags = 0x6000 this gives 0x30000, so 0x38040 is passed.
            CompactPageLayout(
                with(scope) { Modifier.constrainAs(layoutRef, block as ConstrainScope.() -> Unit) },
                item,
                hubUrl,
                title,
                uiState,
                config,
                composer,
                0x8040 or (changedFlags shl 3 and 0x70000)
            )
            composer.endReplaceableGroup()
        } else if (!pageState.uiState.isExpanded) {
            composer.startReplaceableGroup(-447615783)
            val uiState = pageState.uiState
            composer.startReplaceableGroup(-152975772)
            var block = composer.rememberedValue()
            if (block === Composer.Empty) {
                block = ConstraintBlocks.STANDARD_LAYOUT
                composer.updateRememberedValue(block)
            }
            composer.endReplaceableGroup()
            StandardPageLayout(
                with(scope) { Modifier.constrainAs(layoutRef, block as ConstrainScope.() -> Unit) },
                item,
                hubUrl,
                title,
                uiState,
                config,
                composer,
                0x8040 or (changedFlags shl 3 and 0x70000)
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-446741707)
            composer.startReplaceableGroup(-152958668)
            // Without a header image, neither the image nor the button is composed, although
            // imageRef and buttonRef were still created.
            if (pageState.uiState.showsHeaderImage) {
                val imageUrl = item.imageUrl
                val imageStyle = ImageStyle()
                val alignment = ui.Alignments.p
                val imageModifier = androidx.compose.foundation.layout.a_2.d(Modifier, 0.94f)
                composer.startReplaceableGroup(-152945504)
                // The image block is built around bodyRef. It is rebuilt when composer.changed
                // reports a different ref or when the slot is still empty.
                val bodyRefChanged = composer.changed(bodyRef)
                var imageBlock = composer.rememberedValue()
                if (bodyRefChanged || imageBlock === Composer.Empty) {
                    imageBlock = RelativeConstraintBlocks(bodyRef, 3)
                    composer.updateRememberedValue(imageBlock)
                }
                composer.endReplaceableGroup()
                val constrainedImage = with(scope) {
                    imageModifier.constrainAs(imageRef, imageBlock as ConstrainScope.() -> Unit)
                }
                composer.startReplaceableGroup(-152933613)
                // First test: if flags and 0xe000, XOR 0x6000, exceeds 0x4000,
                // onDebugInfo.changed(config) decides. Second test: (flags and 0x6000) == 0x4000
                // alone forces a rebuild. For flags = 0 the XOR gives 0x6000, so the composer is
                // asked. For 0x4000 the second test holds. For 0x2000 neither holds, and the
                // remembered action is kept.
                val flags = configChangedFlags
                // The click action is recreated only when the config callback changed
                val configChanged = (0xe000 and flags xor 0x6000) > 16384 && onDebugInfo.changed(config) ||
                    (flags and 0x6000) == 16384
                var clickAction = composer.rememberedValue()
                if (configChanged || clickAction === Composer.Empty) {
                    clickAction = CallbackAction(2, config)
                    composer.updateRememberedValue(clickAction)
                }
                composer.endReplaceableGroup()
                // The click wraps the already constrained modifier, so position and click handling
                // apply to one element.
                RemoteImage(
                    imageUrl, withClick(constrainedImage, true, clickAction as () -> Unit), imageStyle, null, null,
                    alignment, false, false, false, 0.0f, null, null, null, null, null, composer, 196608, 524248
                )
                composer.startReplaceableGroup(-152926454)
                val imageRefChanged = composer.changed(imageRef)
                var buttonBlock = composer.rememberedValue()
                // Keyed on imageRef, so the button is positioned from the image. It follows the
                // same rebuild rule as the image block.
                if (imageRefChanged || buttonBlock === Composer.Empty) {
                    buttonBlock = RelativeConstraintBlocks(imageRef, 4)
                    composer.updateRememberedValue(buttonBlock)
                }
                composer.endReplaceableGroup()
                val buttonModifier = with(scope) {
                    Modifier.constrainAs(buttonRef, buttonBlock as ConstrainScope.() -> Unit)
                }
                // The same 56f value feeds both sizing calls on the button modifier.
                val buttonSize = 56f
                HeaderButton(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.l(buttonModifier, buttonSize),
                        buttonSize
                    ),
                    item,
                    HeaderClickHandler(3, navigator, item),
                    composer,
                    64
                )
            }
            composer.endReplaceableGroup()
            // Both spacings come from the LocalDimens composition local and, together with
            // pageState and imageRef, set the body's constraints.
            val horizontalSpacing = composer.consume(LocalDimens).horizontalSpacing
            val verticalSpacing = composer.consume(LocalDimens).verticalSpacing
            // Unlike the remembered blocks, a new MainContentConstraints is built on every pass.
            val bodyModifier = with(scope) {
                Modifier.constrainAs(
                    bodyRef,
                    MainContentConstraints(horizontalSpacing, pageState, imageRef, verticalSpacing)
                )
            }
            val uiState = pageState.uiState
            val layoutConfig = pageState.uiState.layoutConfig
            // Receives the same shifted changedFlags mask as the other layouts, but as its second
            // mask argument.
            PageBody(
                bodyModifier, item, hubUrl, title, uiState, layoutConfig, false, false, false, false, false, null,
                0L, 0L, config, composer, 294976, changedFlags shl 3 and 0x70000, 32704
            )
            composer.endReplaceableGroup()
        }
        composer.startReplaceableGroup(-152852961)
        // The anchor follows the branch taken: layoutRef when not expanded, imageRef when expanded
        // with a header image, and bodyRef otherwise.
        if (pageState.uiState.showsOverlay) {
            PageOverlay(
                scope,
                overlayRef,
                if (!pageState.uiState.isExpanded) layoutRef else if (pageState.uiState.showsHeaderImage) imageRef else bodyRef,
                pageState.uiState.overlay,
                composer,
                4104
            )
        }
        composer.endReplaceableGroup()
        // Closes the group opened before createRefs. Each branch group and the overlay group close
        // earlier, which keeps every start paired with an end.
        composer.endReplaceableGroup()
        // Report a change of the layout helpers declared during this pass
        if (scope.helpersHashCode != previousHelpersHashCode) {
            // Scheduled only on passes that changed helpersHashCode. SideEffect runs callback
            // after this composition has been applied.
            SideEffect(callback, composer)
        }
        return Unit
    }
}
