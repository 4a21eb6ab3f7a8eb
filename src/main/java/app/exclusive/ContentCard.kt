/*
 * Composable content lambda with two variants set by the constructor used: kind 0 draws a
 * ContentImage from the label and a Modifier wrapped by SdkUtils.withOnClick and track, and kind 1
 * emits a layout node holding a MatchInfoCard's header and details. Each variant emits only when
 * its changed-flag test fails, and invoke returns Unit either way.
 */
package app.exclusive

import app.dispatch.ComposerImpl
import app.cards.CardHeader
import app.carddetails.CardDetails
import app.jalrinia.SdkUtils
import app.composeutil.NodeUpdates
import app.images.ImageModel
import matchdata.MatchInfoCard
import app.modifiers.track
import app.ui.ContentImage
import app.widgets.ItemMedia
import app.widgets.MediaLocals
import layout.Arrangements
import e0.s_2
import e0.v_2
import ui.EmptyModifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * kind fixes the runtime type of data, a Modifier for 0 and a MatchInfoCard for 1, and invoke
 * casts data on that basis.
 */
class ContentCard private constructor(
    val kind: Int,
    val data: Any,
    val enabled: Boolean,
    val label: String,
) : k20.m_2 {

    constructor(modifier: Modifier, enabled: Boolean, label: String) : this(0, modifier, enabled, label)

    /**
     * invoke treats every kind other than 0 as this card variant.
     */
    constructor(item: MatchInfoCard, label: String, enabled: Boolean) : this(1, item, enabled, label)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as Composer
        val intValue = (changed as Number).toInt()
        val composerImpl = currentComposer as ComposerImpl
        when (kind) {
            0 -> {
                scope as s_2
                // 0b01010001 is 81, so the test holds only when 16 is the sole set bit among 1, 16
                // and 64 and x() is true; changed 16 matches, 17 does not.
                if ((intValue and 0b01010001) == 16 && composerImpl.x()) {
                    composerImpl.K()
                } else {
                    // enabled is negated before being passed, with AspectRatioLayout as the lambda
                    // argument.
                    val clickable = SdkUtils.withOnClick(data as Modifier, !enabled, AspectRatioLayout)
                    val mediaLocal = MediaLocals.media
                    val styled = androidx.compose.foundation.a_2.b(
                        track(clickable, (composerImpl.k(mediaLocal) as ItemMedia).trackValue),
                        Color.f,
                        t1.s_2.a,
                    )
                    val model = ImageModel()
                    ContentImage(
                        label, styled, model, null, null, null, false, false, false, 0.0f,
                        null, null, null, null, null, currentComposer, 0, 524280,
                    )
                }
            }
            else -> {
                scope as RowScope
                if ((intValue and 0b01010001) == 16 && composerImpl.x()) {
                    composerImpl.K()
                } else {
                    val alignment = ui.Alignments.M
                    val card = data as MatchInfoCard
                    // The node setup below applies this measure policy, then the composition
                    // locals, key hash and materialized EmptyModifier, in that order.
                    val measurePolicy = v_2.a(Arrangements.top, alignment, currentComposer, 48)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = ui.ComposedModifiers.materialize(currentComposer, EmptyModifier.INSTANCE)
                    val factory = node.ComposeUiNodeSetters.nodeConstructor
                    composerImpl.U()
                    if (composerImpl.O) composerImpl.l(factory) else composerImpl.d0()
                    app.dispatch.ComposerUtils.updateNode(currentComposer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                    app.dispatch.ComposerUtils.updateNode(currentComposer, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                    val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                    // The key hash is applied only when O is set or G() differs from keyHash.
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    app.dispatch.ComposerUtils.updateNode(currentComposer, materialized, node.ComposeUiNodeSetters.setModifier)
                    // The header and details are emitted inside the node, before p(true); details
                    // take enabled and the card's detail, isActive and items.
                    CardHeader(card, label, currentComposer, 64)
                    val detail = card.detail
                    val isActive = card.isActive
                    val items = card.items
                    CardDetails(enabled, detail, isActive, items, currentComposer, 4096)
                    composerImpl.p(true)
                }
            }
        }
        return Unit
    }
}
