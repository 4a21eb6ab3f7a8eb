/*
 * Composes a content card as a column holding, in order, an optional header, a row with image and
 * label, the title, an optional subtitle, a footer and, when the fetcher supplies button text, an
 * action button. When that text is empty, the whole column is made clickable instead, so the
 * clickable body and the button never appear together. Each layout node is emitted by hand through
 * ComposerImpl: startNode, then create or reuse, then set measure policy, locals, key hash and
 * modifier, then the children, then endNode. Each optional part sits inside a replace group with a
 * fixed key.
 */
package app.ui3

import app.content.ContentFetcher
import actions.ContentClickAction
import cardconfig.ThemedCardConfig
import cardparts.CardSections
import colors.ColorResolver
import settings.ConsentSettings
import app.content5.ContentItem
import design.DesignSystem
import graphics.ColorMath
import security.CollectionHashUtils
import layout.Arrangements
import layout.ColumnMeasure
import layout.RowMeasure
import material.TextComposables
import modifiers.ClickModifiers
import app.navigation9.CombinedNavigator
import node.NodeOps
import app.dispatch.ComposerImpl
import app.dispatch.ComposerUtils
import text.Database
import theme.ThemeState
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign

/**
 * Fields are read into locals once per invocation. titleColor is used only when config is not a
 * ThemedCardConfig or the card is highlighted.
 */
class ItemCardContent(
    val fetcher: ContentFetcher,
    val onClick: (() -> Unit)?,
    val navigator: CombinedNavigator,
    val content: ContentItem,
    val showHeader: Boolean,
    val headerTitle: String?,
    val headerSubtitle: String?,
    val config: ConsentSettings,
    val highlighted: Boolean,
    val titleColor: Long,
    val titleStyle: Database?,
    val subtitleColor: Long,
    val subtitleStyle: Database?,
    val showDescription: Boolean
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Skip when nothing changed and the composer allows skipping
        if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // cardPadding is the only spacing value in the column modifier chain, and it is reused
            // later as the footer's offset.
            val cardPadding = DesignSystem.spacing(composer).cardPadding
            val base = EmptyModifier.INSTANCE
            val columnModifier = androidx.compose.foundation.layout.c_2.n(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.a_2.j(base, cardPadding),
                    1.0f
                )
            )
            val buttonConfig = this.fetcher
            // An empty button text decides two things: here, whether the column is clickable, and
            // further down, whether the action button is drawn. buttonText() is called separately
            // for each check.
            val noButton = buttonConfig.buttonText().length == 0
            val content = this.content
            val onClick = this.onClick
            val navigator = this.navigator
            // The whole card is clickable only when there is no separate button
            val clickableModifier = ClickModifiers.clickableWhen(
                columnModifier,
                noButton,
                ContentClickAction(onClick, navigator, content, 1)
            )
            // The column stacks its children from the top and aligns them to the start edge.
            val columnPolicy = ColumnMeasure.policy(Arrangements.top, Alignments.start, composer, 0)
            val composerImpl = composer as ComposerImpl
            // The key hash and composition locals are captured before startNode and written into
            // the node after it is created or reused.
            val columnKey = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val materializedColumn = ComposedModifiers.materialize(composer, clickableModifier)
            val factory = NodeOps.factory
            composerImpl.startNode()
            // While inserting, a new node is built from the factory. On later compositions the
            // node already at this slot is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            // The measure policy, locals and modifier are each pushed into the node by
            // ComposerUtils.applyUpdate with their NodeOps setter.
            ComposerUtils.applyUpdate(composer, columnPolicy, setMeasurePolicy)
            val setLocals = NodeOps.setLocals
            ComposerUtils.applyUpdate(composer, columnLocals, setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only on insert or when the remembered value differs from the
            // current key, so an unchanged node skips this update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                CollectionHashUtils.updateKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            ComposerUtils.applyUpdate(composer, materializedColumn, setModifier)
            // The header and its following spacer live in one keyed group, so turning showHeader
            // on or off swaps only this group.
            composerImpl.startReplaceGroup(95104708)
            val showHeader = this.showHeader
            val headerTitle = this.headerTitle
            val headerSubtitle = this.headerSubtitle
            val config = this.config
            // The header is always followed by a spacer whose size is the theme's headerGap.
            if (showHeader) {
                CardSections.header(content, headerTitle, headerSubtitle, config, null, false, null, composer, 4104, 112)
                ColorMath.spacer(
                    composer,
                    androidx.compose.foundation.layout.c_2.d(base, DesignSystem.spacing(composer).headerGap)
                )
            }
            composerImpl.endReplaceGroup()
            // The row uses the same empty base as the column but no padding.
            val rowModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val verticalAlignment = Alignments.centerVertically
            // Row children are spaced by rowGap and centered vertically.
            val rowPolicy = RowMeasure.policy(
                Arrangements.spacedBy(DesignSystem.spacing(composer).rowGap),
                verticalAlignment,
                composer,
                48
            )
            val rowKey = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentCompositionLocalMap
            val materializedRow = ComposedModifiers.materialize(composer, rowModifier)
            // The row node repeats the column's emit sequence, reusing the same factory and setter
            // objects.
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            ComposerUtils.applyUpdate(composer, rowPolicy, setMeasurePolicy)
            ComposerUtils.applyUpdate(composer, rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKey) {
                CollectionHashUtils.updateKeyHash(rowKey, composerImpl, rowKey, setKeyHash)
            }
            ComposerUtils.applyUpdate(composer, materializedRow, setModifier)
            composerImpl.startReplaceGroup(-1632745000)
            // Either flag is enough to draw the image, so showDescription alone forces it even
            // when config.showImage() is false.
            if (config.showImage() || showDescription) {
                DesignSystem.contentImage(
                    content,
                    null,
                    false,
                    0L,
                    0L,
                    ColorResolver.resolveImageStyle(config.imageStyle(), composer),
                    composer,
                    8,
                    30
                )
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1632734716)
            // The label color starts from the theme's labelColor and passes through the config's
            // color filters.
            if (config.showLabel()) {
                CardSections.label(
                    null,
                    content.label(),
                    null,
                    ColorResolver.resolve(DesignSystem.colors(composer).labelColor, config.colorFilters(), composer),
                    composer,
                    0,
                    5
                )
            }
            composerImpl.endReplaceGroup()
            // Closes the row node. The title, subtitle, footer and button that follow are children
            // of the column.
            composerImpl.endNode()
            composerImpl.startReplaceGroup(95151270)
            // Assigned exactly once in each branch below.
            val titleTextColor: Long
            // A themed, non-highlighted card picks its title color from the palette: a dark theme
            // gives primaryText when inverted and secondaryText otherwise, and a light theme gives
            // the reverse. For example, dark and not inverted yields secondaryText. Every branch
            // runs inside its own keyed replace group.
            if (config is ThemedCardConfig && !highlighted) {
                if (ThemeState.isDark(composer)) {
                    composerImpl.startReplaceGroup(95155917)
                    if (config.inverted) {
                        composerImpl.startReplaceGroup(95157241)
                        titleTextColor = DesignSystem.colors(composer).primaryText
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(95159296)
                        titleTextColor = DesignSystem.colors(composer).secondaryText
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(95161869)
                    if (config.inverted) {
                        composerImpl.startReplaceGroup(95163200)
                        titleTextColor = DesignSystem.colors(composer).secondaryText
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(95165465)
                        titleTextColor = DesignSystem.colors(composer).primaryText
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endReplaceGroup()
                }
            } else {
                // Highlighted cards and non-themed configs use the caller's titleColor as is.
                titleTextColor = this.titleColor
            }
            composerImpl.endReplaceGroup()
            // The title, subtitle and button all use this same textGap-based modifier shape; only
            // the footer uses cardPadding instead.
            val titleModifier = androidx.compose.foundation.layout.a_2.n(
                base, 0.0f, DesignSystem.spacing(composer).textGap, 0.0f, 0.0f, 13
            )
            // Whatever color was chosen above still goes through ColorResolver.resolve with the
            // config's color filters.
            TextComposables.text(
                content.title(),
                titleModifier,
                ColorResolver.resolve(titleTextColor, config.colorFilters(), composer),
                0L,
                0L,
                TextAlign(5),
                0L,
                2,
                false,
                2,
                0,
                null,
                titleStyle,
                composer,
                0,
                3120,
                54776
            )
            composerImpl.startReplaceGroup(95185521)
            // Unlike the title, the subtitle never takes a themed color; it always uses
            // subtitleColor.
            if (config.showSubtitle()) {
                val subtitleModifier = androidx.compose.foundation.layout.a_2.n(
                    base, 0.0f, DesignSystem.spacing(composer).textGap, 0.0f, 0.0f, 13
                )
                // The subtitle text is drawn with the same numeric text arguments as the title.
                val subtitle = content.subtitle()
                val colorFilters = config.colorFilters()
                TextComposables.text(
                    subtitle,
                    subtitleModifier,
                    ColorResolver.resolve(subtitleColor, colorFilters, composer),
                    0L,
                    0L,
                    TextAlign(5),
                    0L,
                    2,
                    false,
                    2,
                    0,
                    null,
                    subtitleStyle,
                    composer,
                    0,
                    3120,
                    54776
                )
            }
            composerImpl.endReplaceGroup()
            // The footer receives the same header title and subtitle as the header, whether or not
            // showHeader is set.
            CardSections.footer(
                content,
                headerTitle,
                headerSubtitle,
                config,
                true,
                androidx.compose.foundation.layout.a_2.n(
                    base, 0.0f, DesignSystem.spacing(composer).cardPadding, 0.0f, 0.0f, 13
                ),
                composer,
                28680
            )
            composerImpl.startReplaceGroup(95218386)
            // Mirrors the check at the top. A non-empty button text draws this button, whose
            // action calls onClick if it is present and otherwise opens the content through the
            // navigator.
            if (buttonConfig.buttonText().length > 0) {
                ColorMath.actionButton(
                    androidx.compose.foundation.layout.a_2.n(
                        base, 0.0f, DesignSystem.spacing(composer).textGap, 0.0f, 0.0f, 13
                    ),
                    buttonConfig,
                    null,
                    NavigateOrDefaultAction(onClick, navigator, content, 0),
                    composer,
                    448
                )
            }
            composerImpl.endReplaceGroup()
            // Closes the column node opened before the header. Every startNode above is matched by
            // an endNode on the compose path.
            composerImpl.endNode()
        }

        // Both the skip path and the compose path return Unit.
        return Unit
    }
}
