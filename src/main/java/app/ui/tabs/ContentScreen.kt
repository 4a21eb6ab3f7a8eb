/*
 * Composable content for a constraint-layout screen. Invoked with a composer and a changed mask,
 * it places a banner, an optional GarleVo block, a filtered content list and a footer, each tied
 * to its own reference. The constraint lambdas and the footer click callback are remembered and
 * rebuilt only when the values they capture change. The list is anchored to the banner reference
 * and the footer to the list reference, which forms a top-to-bottom chain. Before composing, it
 * writes Unit to stateHolder and records the scope's helpersHashCode; if that code differs
 * afterwards, onDispose goes through a side effect.
 */
package app.ui.tabs

import actions.NavigatorAction
import app.garlevo.GarleVoConfig
import garlevo.ConfigLoader
import callbacks.PromoCallback
import constraint.LayoutScope
import app.content5.BLItemsEntity
import content.FirstListedType
import content.FourthListedType
import content.SecondListedType
import content.ThirdListedType
import footer.ColorMath
import kotlin.jvm.internal.Lambda
import layouts.FooterConstraints
import ui.EmptyModifier
import app.navigation9.CombinedNavigator
import app.video2.PromoState
import app.dispatch.ComposerImpl
import runtime.ComposerCompanion
import app.dispatch.ComposerUtils
import screen.HeaderState
import sections.AppContextHolder
import strings.ComposeUtils
import theme.Spacing
import theme.SpacingLocal
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ContentScreen(val stateHolder: MutableState,
                    val scope: LayoutScope,
                    val onDispose: () -> Unit,
                    val uiState: HeaderState,
                    val onSelect: () -> Unit,
                    flags: Int,
                    val navigator: CombinedNavigator,
                    mask: Int,
                    val composer: Composer,
                    val onBack: PromoState) : Lambda<Any?>(2), (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val currentComposer = p1 as Composer
        // Only the low two bits are read; 2 means nothing changed, and then a skipping composer
        // jumps to the group end without running the body.
        val changed = (p2 as Number).toInt() and 3
        if (changed == 2) {
            val skipping = currentComposer as ComposerImpl
            if (skipping.skipping) {
                skipping.skipToGroupEnd()
                return Unit
            }
        }
        // This runs on every invocation that is not skipped, before the scope is reset and the
        // references are recreated.
        stateHolder.setValue(Unit)
        val scope = this.scope
        // This is captured before reset, so the check at the end can tell whether composing the
        // children changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val impl = currentComposer as ComposerImpl
        impl.startReplaceableGroup(1815629250)
        // The four references are created in the same order on every run: banner, GarleVo, list,
        // footer.
        val refs = scope.createRefs().scope as LayoutScope
        val bannerRef = refs.createRef()
        val garleVoRef = refs.createRef()
        val listRef = refs.createRef()
        val footerRef = refs.createRef()
        val spacingLocal = SpacingLocal.KEY
        val spacing = impl.consume(spacingLocal) as Spacing
        impl.startReplaceableGroup(-357071507)
        val uiState = this.uiState
        val sections = uiState.sections
        val banner = sections.banner
        impl.startReplaceableGroup(-357070175)
        // A blank banner text skips the banner, but bannerRef still exists and is used below as
        // the anchor for GarleVo and the list.
        val blank = ComposeUtils.isBlank(banner.text)
        val modifier = EmptyModifier.INSTANCE
        val empty = ComposerCompanion.Empty
        if (!blank) {
            impl.startReplaceableGroup(216062183)
            val spacingChanged = impl.changed(spacing)
            var bannerValue = impl.rememberedValue()
            // SpacingConstraints variant 0 relates the top to the parent's top and the start and
            // end to the parent with screenPadding, filling the width. It is rebuilt only when
            // spacing changes.
            if (spacingChanged || bannerValue === empty) {
                bannerValue = SpacingConstraints(spacing, 0)
                impl.updateRememberedValue(bannerValue)
            }
            val bannerConstraints = bannerValue as Function1<*, *>
            impl.endReplaceGroup()
            AppContextHolder.banner(LayoutScope.constrainAs(modifier, bannerRef, bannerConstraints), banner.text, banner, onSelect, impl, 3584)
        }
        impl.endReplaceGroup()
        impl.startReplaceableGroup(-357050561)
        if (banner.showGarleVo) {
            val garleVo = banner.garleVo
            ConfigLoader.garleVo(scope, garleVoRef, bannerRef, GarleVoConfig(garleVo.primary, garleVo.secondary), impl, 4104)
        }
        impl.endReplaceGroup()
        // This closes the group opened before the banner was read; its two inner groups were
        // closed first, so the starts and ends stay nested.
        impl.endReplaceGroup()
        val padding = (impl.consume(spacingLocal) as Spacing).screenPadding
        val gap = (impl.consume(spacingLocal) as Spacing).itemSpacing
        impl.startReplaceableGroup(-357031037)
        val listing = sections.listing
        impl.startReplaceableGroup(216100647)
        // The list constraints capture bannerRef, spacing and padding, so a change to any of them
        // rebuilds the ConstraintBlock.
        val listChanged = impl.changed(bannerRef) or impl.changed(spacing) or impl.changed(padding)
        var listValue = impl.rememberedValue()
        if (listChanged || listValue === empty) {
            // Variant 0 puts the list's top against the banner's bottom with spacing.screenPadding
            // and its start and end against the parent with padding, filling the width.
            listValue = ConstraintBlock(bannerRef, spacing, padding, 0)
            impl.updateRememberedValue(listValue)
        }
        val listConstraints = listValue as Function1<*, *>
        impl.endReplaceGroup()
        val listModifier = LayoutScope.constrainAs(modifier, listRef, listConstraints)
        val title = uiState.title
        val subtitle = uiState.subtitle
        val items = uiState.items as Iterable<*>
        // only these content types are shown in the list
        val list = ArrayList<Any?>()
        for (item in items) {
            val type = (item as BLItemsEntity).contentType
            // Items of any other content type are dropped, and an element that is not a
            // BLItemsEntity fails the cast.
            if (type is FirstListedType || type is SecondListedType || type is ThirdListedType || type is FourthListedType) {
                list.add(item)
            }
        }
        val listingGarleVo = listing.garleVo
        // Clicks in the list navigate through a NavigatorAction built with variant 8 and this
        // screen's navigator.
        AppContextHolder.contentList(listModifier, list, title, subtitle, uiState.mode, listing.heading, listing.layout,
            GarleVoConfig(listingGarleVo.primary, listingGarleVo.secondary), NavigatorAction(8, navigator), impl, 17072192)
        impl.endReplaceGroup()
        impl.startReplaceableGroup(-356982419)
        val footer = sections.footer
        impl.startReplaceableGroup(216150014)
        // FooterConstraints captures listRef, spacing, padding and gap and is rebuilt when any of
        // them changes.
        val footerChanged = impl.changed(listRef) or impl.changed(spacing) or impl.changed(padding) or impl.changed(gap)
        var footerValue = impl.rememberedValue()
        if (footerChanged || footerValue === empty) {
            footerValue = FooterConstraints(listRef, spacing, padding, gap)
            impl.updateRememberedValue(footerValue)
        }
        val footerConstraints = footerValue as Function1<*, *>
        impl.endReplaceGroup()
        val footerModifier = LayoutScope.constrainAs(modifier, footerRef, footerConstraints)
        impl.startReplaceableGroup(216165944)
        val outerComposer = this.composer as ComposerImpl
        val onBack = this.onBack
        // The change in onBack is checked on the composer captured at construction, while the
        // callback itself is remembered in the current composer.
        val backChanged = outerComposer.changed(onBack)
        var backValue = impl.rememberedValue()
        if (backChanged || backValue === empty) {
            backValue = PromoCallback(3, onBack)
            impl.updateRememberedValue(backValue)
        }
        val onFooterClick = backValue as Function0<*>
        impl.endReplaceGroup()
        ColorMath.footer(footerModifier, footer, null, onFooterClick, impl, 448)
        impl.endReplaceGroup()
        impl.endReplaceGroup()
        // the layout helpers changed while composing
        if (scope.helpersHashCode != helpersHashCode) {
            // onDispose is registered through ComposerUtils.sideEffect only when the helpers hash
            // changed.
            ComposerUtils.sideEffect(onDispose, impl)
        }
        return Unit
    }
}
