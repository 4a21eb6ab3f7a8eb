/*
 * Composable rendering helpers that call the composer directly. Each render function opens a
 * restart group, emits its UI, and on exit stores a restart block holding its own arguments so
 * that one call can be replayed. renderPager remembers the selected tab and one width per tab,
 * then passes those remembered values to TabIndicator and TabItems inside a fixed or scrollable
 * tab row. The row type depends on the default locale's language. The file ends with three non-UI
 * utilities: copying builder entries, building a type substitution between two class descriptors,
 * and extracting a double's significand.
 */
package app.ui.tabs

import app.ui3.ClickAction
import android.support.v4.media.session.HeroFunctions
import androidx.compose.foundation.Backgrounds
import androidx.compose.foundation.layout.Paddings
import com.bumptech.glide.ScrollModifiers
import app.content5.BLItemsEntity
import descriptors.ClassDescriptor
import graphics.Shapes
import headers.ValuesBuilder
import app.widget.multicontent.MultiContentHeroWidgetData
import herocontent.HeroContent
import indicators.TabIndicator
import itemstyle.ItemStyle
import java.util.Locale
import lambdas.ComposableBlocks
import language.Language
import material.TabRows
import material.Tabs
import ui.EmptyModifier
import app.navigation9.CombinedNavigator
import navlocals.NavigatorLocal
import pagecontent.PageContent
import pagereffects.PageSync
import platform.PlatformLocals
import preconditions.Preconditions
import app.video2.PromoState
import restarts.ItemsRestart
import app.dispatch.ComposerImpl
import runtime.ComposerCompanion
import app.dispatch.ComposerUtils
import shared.SharedFunctions
import snapshots.StateList
import tabrow.PagerRestart
import tabrow.TabDividers
import tabrow.TabItems
import tabrow.TabLabel
import tabrow.TabRestart
import theme.AppColors
import theme.ColorsLocal
import theme.Spacing
import theme.SpacingLocal
import theme.Typography
import theme.TypographyLocal
import tracking.Tracker
import tracking.TrackerLocal
import triggers.Triggers
import types.TypeSubstitution
import unit.DpValue
import unit.ScreenDensity
import app.ui.widgets.WidgetClickAction
import widgets.WidgetRestart
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState

/**
 * Draws one content card for each entry that has a card, padded horizontally by the theme's
 * screenPadding, and gives each card a PromoState carrying the click handler and the entry.
 * Entries whose card is null emit nothing, but they still open and close their replaceable group,
 * so every entry has the same group structure.
 */
fun renderItems(
    list: ArrayList<BLItemsEntity>,
    thumb: String,
    title: String,
    style: ItemStyle,
    contentClickedActionName: NavigationHandler,
    composer: Composer?,
    mask: Int
) {
    // Every function here casts composer to ComposerImpl, so a null composer fails at this cast.
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1462475337)
    for (item in list) {
        val card = item.card
        impl.startReplaceableGroup(-1834807966)
        if (card != null) {
            val padding = (impl.consume(SpacingLocal.KEY) as Spacing).screenPadding
            SharedFunctions.contentCard(Paddings.padding(EmptyModifier.INSTANCE, padding, 0.0f, 2), card, thumb, title, style,
                PromoState(8, contentClickedActionName, item), impl, 32832, 0)
        }
        impl.endReplaceGroup()
    }
    // When a restart record comes back, ItemsRestart keeps the same list, strings, style, handler
    // and mask so the call can be replayed.
    val scopeUpdateRecord = impl.endRestartGroup()
    if (scopeUpdateRecord != null) {
        scopeUpdateRecord.block = ItemsRestart(list, thumb, title, style, contentClickedActionName, mask)
    }
}

/**
 * Builds the hero widget from the data's card, title, subtitle and details, with a content block
 * that captures the data and the navigator read from NavigatorLocal.
 */
fun renderHeader(data: MultiContentHeroWidgetData, clickAction: WidgetClickAction, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-2104348576)
    val navigator = impl.consume(NavigatorLocal.KEY) as CombinedNavigator
    val card = data.card
    val details = data.details
    val title = data.title
    val subtitle = data.subtitle
    val content = ComposableBlocks.create(-591441899, HeroContent(18, data, navigator), impl)
    HeroFunctions.heroWidget(EmptyModifier.INSTANCE, card, title, subtitle, details, clickAction, content, impl, 1605696, 0)
    val scopeUpdateRecord = impl.endRestartGroup()
    if (scopeUpdateRecord != null) {
        // changed is kept only for the replay; the body of renderHeader never reads it.
        scopeUpdateRecord.block = WidgetRestart(data, clickAction, changed, 13)
    }
}

fun renderPager(list: ArrayList<*>, pagerState: PagerState, pageContent: PageContent, tabColor: Long, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1052760667)
    val tracker = impl.consume(TrackerLocal.KEY) as Tracker
    val currentPage = pagerState.currentPage()
    impl.startReplaceableGroup(-1353363575)
    // This is remembered once per position, so the selected tab starts at the pager's page on
    // first composition and is not reset from currentPage on later runs.
    var selectedValue = impl.rememberedValue()
    val empty = ComposerCompanion.Empty
    if (selectedValue === empty) {
        selectedValue = ComposerUtils.intStateOf(currentPage)
        impl.updateRememberedValue(selectedValue)
    }
    val selectedTab = selectedValue as IntState
    impl.endReplaceGroup()
    impl.startReplaceableGroup(-1353360706)
    var widthsValue = impl.rememberedValue()
    // The list is sized from list.size only when it is first remembered, so a later change in the
    // number of tabs does not resize it.
    if (widthsValue === empty) {
        // one width per tab, starting at zero
        val widths = StateList<DpValue>()
        widthsValue = widths
        val size = list.size
        for (index in 0 until size) {
            widths.add(DpValue(0))
        }
        impl.updateRememberedValue(widthsValue)
    }
    val tabWidths = widthsValue as StateList<*>
    impl.endReplaceGroup()
    // Passes whether the remembered selected tab matches the pager's page, together with a
    // PageSync built from the pager state and the tracker.
    Triggers.onCondition(selectedTab.getIntValue() == pagerState.currentPage(), null, PageSync(pagerState, tracker, 1), impl, 0)
    val scrollState = ScrollModifiers.rememberScrollState(impl)
    val locale = Locale.getDefault()
    val language = HeroFunctions.languageOf(locale)
    val spanish = Language.Spanish
    val modifier = EmptyModifier.INSTANCE
    // Any language other than Spanish gets the fixed tab row, and Spanish gets the scrollable row
    // with an extra 0.0f argument. Both branches wrap the row in a horizontal scroll that shares
    // scrollState, and each has its own group key, so switching branches replaces the group.
    if (language != spanish) {
        impl.startReplaceableGroup(996380280)
        val tabsModifier = ScrollModifiers.horizontalScroll(modifier, scrollState)
        // tabColor fills both color arguments; the indicator and item blocks use variants 2 and 0
        // here, and 3 and 1 in the scrollable branch.
        TabRows.fixed(pagerState.currentPage(), tabsModifier, tabColor, tabColor,
            ComposableBlocks.create(-1279481704, TabIndicator(tabWidths, selectedTab, 2), impl), TabDividers.FIXED,
            ComposableBlocks.create(1938774680, TabItems(list, tabColor, tabWidths, selectedTab, pageContent, pagerState, 0), impl),
            impl, 1794048, 0)
        impl.endReplaceGroup()
    } else {
        impl.startReplaceableGroup(997466830)
        val tabsModifier = ScrollModifiers.horizontalScroll(modifier, scrollState)
        TabRows.scrollable(pagerState.currentPage(), tabsModifier, tabColor, tabColor, 0.0f,
            ComposableBlocks.create(-1112691927, TabIndicator(tabWidths, selectedTab, 3), impl), TabDividers.SCROLLABLE,
            ComposableBlocks.create(548298025, TabItems(list, tabColor, tabWidths, selectedTab, pageContent, pagerState, 1), impl),
            impl, 14352384, 16)
        impl.endReplaceGroup()
    }
    val scopeUpdateRecord = impl.endRestartGroup()
    if (scopeUpdateRecord != null) {
        scopeUpdateRecord.block = PagerRestart(list, pagerState, pageContent, tabColor, changed)
    }
}

/**
 * Draws one tab on a rectangle of the background color. It is selected when index equals
 * selectedIndex, and its label block also receives the shared tab widths and the screen density.
 */
fun renderTab(index: Int, item: String, background: Long, selectedIndex: Int, tabWidths: StateList<*>, function: () -> Unit, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1779283717)
    // Each tracked parameter sets the higher bit of its slot when the composer sees a new value
    // and the lower bit when it does not: index 4/2, item 32/16, background 256/128, selectedIndex
    // 2048/1024, function 131072/65536. The tabWidths slot comes only from changed.
    val dirty = changed or (if (impl.changed(index)) 4 else 2) or (if (impl.changed(item)) 32 else 16) or
            (if (impl.changed(background)) 256 else 128) or (if (impl.changed(selectedIndex)) 2048 else 1024) or
            (if (impl.changedInstance(function)) 131072 else 65536)
    // With every tracked slot unchanged, dirty holds 2+16+128+1024+65536 = 66706; adding 8192 from
    // changed for tabWidths gives 74898, and if the composer is also skipping, the body is
    // skipped.
    if ((0x5b6db and dirty) == 74898 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        impl.startDefaults()
        if ((changed and 1) != 0 && !impl.isDefaultsInvalid()) {
            impl.skipToGroupEnd()
        }
        impl.endDefaults()
        val labelStyle = (impl.consume(TypographyLocal.KEY) as Typography).tabLabel
        val labelColor = (impl.consume(ColorsLocal.KEY) as AppColors).tabLabel
        val density = impl.consume(PlatformLocals.DENSITY) as ScreenDensity
        val backgroundModifier = Backgrounds.background(EmptyModifier.INSTANCE, background, Shapes.RECTANGLE)
        val selected = index == selectedIndex
        impl.startReplaceableGroup(514062810)
        // 0x70000 isolates the function slot, which equals 131072 only when changedInstance
        // reported a new lambda; that case forces a fresh ClickAction in place of the remembered
        // one.
        val functionChanged = if ((dirty and 0x70000) != 131072) 0 else 1
        var clickValue = impl.rememberedValue()
        if (functionChanged != 0 || clickValue === ComposerCompanion.Empty) {
            clickValue = ClickAction(22, function)
            impl.updateRememberedValue(clickValue)
        }
        val onClick = clickValue as Function0<*>
        impl.endReplaceGroup()
        Tabs.tab(selected, onClick, backgroundModifier, false,
            ComposableBlocks.create(-552599979, TabLabel(index, selectedIndex, labelColor, labelStyle, item, tabWidths, density), impl),
            0L, 0L, impl, 24576)
    }
    val scopeUpdateRecord = impl.endRestartGroup()
    if (scopeUpdateRecord != null) {
        // TabRestart replays with the caller's original changed value, not with dirty.
        scopeUpdateRecord.block = TabRestart(index, item, background, selectedIndex, tabWidths, function, changed)
    }
}

/**
 * Appends every entry of builder to the receiver through appendAll. Each key must be a String and
 * each value a List, or the casts throw.
 */
fun ValuesBuilder.initializeInstance(builder: ValuesBuilder) {
    for (entry in builder.entries() as Set<Map.Entry<*, *>>) {
        appendAll(entry.key as String, entry.value as List<*>)
    }
}

/**
 * Maps each type constructor of from's parameters to the default type projection of to's parameter
 * at the same position. zip stops at the shorter list, so with 3 and 2 parameters the map has 2
 * entries and the third constructor is left out.
 */
fun PopupAlignButton(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitution {
    // the parameter counts are read but not compared
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size
    val constructors = from.declaredTypeParameters.map { it.typeConstructor }
    val projections = to.declaredTypeParameters.map { SharedFunctions.asTypeProjection(it.defaultType) }
    return TypeSubstitution(1, constructors.zip(projections).toMap())
}

/**
 * Returns the significand of a finite double, without its sign. Math.getExponent gives -1023 for
 * zero and subnormals, whose raw fraction is shifted left once; normal values get the implicit bit
 * 0x10000000000000 (2^52) ORed in. For example, 1.0 has fraction 0 and exponent 0, so the result
 * is 2^52, and 0.0 returns 0.
 */
fun setupLocalNotificationManager(value_copy: Double): Long {
    Preconditions.checkArgument(isFinite(value_copy), "not a normal value")
    val exponent = Math.getExponent(value_copy)
    // The mask keeps the low 52 fraction bits and drops the sign and exponent, so -1.0 and 1.0
    // give the same result.
    val significand = java.lang.Double.doubleToRawLongBits(value_copy) and 0xfffffffffffffL
    // subnormal values have no implicit leading bit
    if (exponent == -1023) {
        return significand shl 1
    }
    return significand or 0x10000000000000L
}

/**
 * Math.getExponent returns 1024 only for infinities and NaN, so this is false exactly for those
 * and true for every other value, zero included.
 */
fun isFinite(value: Double): Boolean {
    return Math.getExponent(value) <= 1023
}
