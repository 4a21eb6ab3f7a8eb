/*
 * Renders three ConstraintLayout video widgets, and forwards saved arguments to AnimatedContent,
 * from one two-argument composable lambda whose kind picks the branch. Kinds 0 to 2 run the same
 * sequence: skip if the flags report no change and the composer is skipping, write Unit to the
 * shared tracker state, save the scope's helpersHashCode, reset the scope, create refs, place
 * children with remembered constraint blocks, and schedule onHelpersChanged through SideEffect
 * when the hash moved. Kind 0 shows a featured preview with background image, progress ring, play
 * toggle and item row; kinds 1 and 2 put a header above a playlist list or a video grid.
 */
package app.video.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.actions.BoundAction
import app.assets.ItemAsset
import app.colors.ColorOverrides
import app.constraints.ItemSelectHandler
import app.constraints.LinkedConstraints
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import app.header.SectionHeader
import app.layout.RefConstraints
import app.layoutinfo.LocalLayoutInfo
import app.media.ImageContentLambda
import app.playlist.PlaylistListState
import app.theme.LocalDimensions
import app.theme.access.ThemeAccessors
import app.ui.HorizontalItemList
import app.video.components.DimensionConstraints
import app.video.components.SpacedAnchorConstraint
import app.video.components.VideoPreviewDetails
import app.video.events.PlaylistEventHandler
import app.video.events.PreviewEventHandler
import app.video.header.HeaderAction
import app.video.header.HeaderConstraints
import app.video.lists.PlaylistVideoList
import app.video.lists.VideoGrid
import app.video.row.ItemCallback
import app.video.row.RowContent
import app.videogrid.VideoGridState
import com.telvidor.main.R
import com.telvidor.main.buildlab.domain.entity.content.VideoContentType

import kotlin.jvm.internal.Lambda

/**
 * Receives the Composer and the changed flags as its two arguments. Each constructor fills the
 * same seven slots with values of different types, and invoke casts them back according to kind,
 * so a slot holding the wrong type for the chosen kind fails with a ClassCastException.
 */
class VideoPreviewContent : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Picks the branch of invoke. The second constructor fixes it at 0, the third at 3, and the
     * first takes it from the caller; any value other than 0, 1 or 2 takes the AnimatedContent
     * branch.
     */
    val kind: Int

    // Captured values; for kind 3 the same slots hold the AnimatedContent arguments in call order.
    val contentTracker: Any?
    val layoutScope: Any?
    val onHelpersChanged: Function<*>
    /**
     * Holds the playback, list or grid state that kinds 0, 1 and 2 cast it to, or the content
     * alignment for kind 3.
     */
    val state: Any?
    val parentComposer: Any?
    val data: Any?
    val handler: Function<*>

    /**
     * General constructor used for kinds 1 and 2. For kind 1, data is later cast to the
     * item-selection function; for kind 2 it is cast to the PlaylistEventHandler. In both kinds,
     * handler becomes the header action callback.
     */
    constructor(
        mutableState: MutableState<Unit>,
        constraintBlock: ConstraintLayoutScope,
        function0: Function0<Unit>,
        state: Any?,
        i: Int,
        outerComposer: Composer,
        data: Function<*>,
        handler: Function2<*, *, *>,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.contentTracker = mutableState
        this.layoutScope = constraintBlock
        this.onHelpersChanged = function0
        this.state = state
        this.parentComposer = outerComposer
        this.data = data
        this.handler = handler
    }

    /**
     * Builds kind 0, the featured preview, keeping the playback state, widget data and event
     * handler that its branch reads back.
     */
    constructor(
        mutableState: MutableState<Unit>,
        constraintBlock: ConstraintLayoutScope,
        function0: Function0<Unit>,
        playback: PreviewPlaybackState,
        content: FeaturedVideoPlaylistWidgetData,
        i: Int,
        outerComposer: Composer,
        eventHandler: PreviewEventHandler
    ) : super(2) {
        this.kind = 0
        this.contentTracker = mutableState
        this.layoutScope = constraintBlock
        this.onHelpersChanged = function0
        this.state = playback
        this.data = content
        this.parentComposer = outerComposer
        this.handler = eventHandler
    }

    /**
     * Builds kind 3, whose branch has no skip check, tracker write or constraint scope and only
     * passes its slots on.
     */
    constructor(
        integer: Int?,
        modifier: Modifier,
        function1: Function1<*, *>,
        alignment: Alignment?,
        s: String?,
        function1Nullable: Function1<*, *>?,
        composableLambda: ComposableLambda,
        i: Int
    ) : super(2) {
        this.kind = 3
        this.contentTracker = integer
        this.layoutScope = modifier
        this.onHelpersChanged = function1
        this.state = alignment
        this.data = s
        this.parentComposer = function1Nullable
        this.handler = composableLambda
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = obj as Composer
                val changed = (obj2 as Number).toInt()
                val outerComposer = this.parentComposer as Composer
                val scope = this.layoutScope as ConstraintLayoutScope
                val eventHandler = this.handler as PreviewEventHandler
                val playback = this.state as PreviewPlaybackState
                val content = this.data as FeaturedVideoPlaylistWidgetData
                // When the low two flag bits equal 2, the caller reports nothing changed. If the
                // composer is also skipping, the whole group is reused and none of the steps below
                // run, including the tracker write.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                (this.contentTracker as MutableState<Unit>).value = Unit
                // The hash is saved before reset so the check at the end can tell whether this
                // pass produced different helpers. Reset clears the previous pass's refs and
                // constraints, so createRefs and constrainAs rebuild them from scratch.
                val previousHelpersHashCode = scope.helpersHashCode
                scope.reset()
                composer.startReplaceableGroup(101279909)
                // Destructuring assigns refs by position, so reordering these names would swap
                // which child each constraint block positions.
                val (boxRef, progressRef, iconRef, imageRef, rowRef) = scope.createRefs()
                val dimensions = ThemeAccessors.dimensions(composer)
                val selectedIndex = playback.selectedIndex
                composer.startReplaceableGroup(280365576)
                // rememberedValue returns Composer.Empty only on the first composition; the shared
                // ConstraintBlocks instance is then stored, and since nothing is checked for
                // change it is never replaced.
                var imageConstraints = composer.rememberedValue()
                if (imageConstraints === Composer.Empty) {
                    imageConstraints = ConstraintBlocks.SPREAD_FILL
                    composer.updateRememberedValue(imageConstraints)
                }
                composer.endReplaceableGroup()
                val imageModifier = with(scope) {
                    Modifier.constrainAs(imageRef, imageConstraints as ConstrainScope.() -> Unit)
                }
                composer.startReplaceableGroup(280375465)
                var transitionSpec = composer.rememberedValue()
                if (transitionSpec === Composer.Empty) {
                    transitionSpec = ConstraintBlocks.ANIMATION_SPEC
                    composer.updateRememberedValue(transitionSpec)
                }
                composer.endReplaceableGroup()
                // Keyed on selectedIndex: when the selection changes, the content that
                // ImageContentLambda builds for the new state fades in as the old one fades out
                // over 2000 ms, inside the fixed-height SPREAD_FILL area.
                AnimatedContent(
                    selectedIndex,
                    imageModifier,
                    transitionSpec as (AnimatedContentTransitionScope<Int?>) -> ContentTransform,
                    null,
                    "BackgroundPreviewImage",
                    null,
                    rememberComposableLambda(-233462856, ImageContentLambda(2, content), composer),
                    composer,
                    1597824
                )
                composer.startReplaceableGroup(280396674)
                var boxConstraints = composer.rememberedValue()
                if (boxConstraints === Composer.Empty) {
                    boxConstraints = ConstraintBlocks.PARENT_SPREAD
                    composer.updateRememberedValue(boxConstraints)
                }
                composer.endReplaceableGroup()
                val boxModifier = with(scope) {
                    Modifier.constrainAs(boxRef, boxConstraints as ConstrainScope.() -> Unit)
                }
                val widgetConfig = content.widgetConfig
                val cardConfig = widgetConfig.cardConfig
                // Emitted after the image and filling the parent through PARENT_SPREAD, this box
                // is painted with the card background colour from the widget config.
                Box(boxModifier.background(ThemeAccessors.toColor(widgetConfig.cardConfig.backgroundColor)), composer, 0)
                composer.startReplaceableGroup(280413125)
                // Changes are checked on outerComposer, the composer captured at construction. The
                // remembered progress provider is rebuilt only when that composer reports a
                // different playback object, and the indicator reads its progress through this
                // provider.
                val playbackChanged = outerComposer.changed(playback)
                var progress = composer.rememberedValue()
                if (playbackChanged || progress === Composer.Empty) {
                    progress = BoundAction(4, playback)
                    composer.updateRememberedValue(progress)
                }
                val progressProvider = progress as () -> Float
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(280416149)
                // When the dimensions object changes, the constraint block for the ring is
                // recreated with the new one.
                val dimensionsChanged = composer.changed(dimensions)
                var progressConstraints = composer.rememberedValue()
                if (dimensionsChanged || progressConstraints === Composer.Empty) {
                    progressConstraints = DimensionConstraints(dimensions, 1)
                    composer.updateRememberedValue(progressConstraints)
                }
                composer.endReplaceableGroup()
                // The track colour is the same colour resolved from the content colour and card
                // accent colour, at half alpha, and the stroke ends are rounded.
                CircularProgressIndicator(
                    progressProvider,
                    with(scope) {
                        Modifier.constrainAs(progressRef, progressConstraints as ConstrainScope.() -> Unit)
                    },
                    ColorOverrides.resolve(ThemeAccessors.colors(composer).contentColor, cardConfig.accentColor, composer),
                    0.dp,
                    ColorOverrides.resolve(ThemeAccessors.colors(composer).contentColor, cardConfig.accentColor, composer)
                        .copy(alpha = 0.5f),
                    StrokeCap.Round,
                    0.dp,
                    composer,
                    0
                )
                composer.startReplaceableGroup(280437839)
                // The icon's constraints are built from the progress ring's ref and recreated
                // whenever composer.changed reports that ref as different.
                val progressRefChanged = composer.changed(progressRef)
                var iconConstraints = composer.rememberedValue()
                if (progressRefChanged || iconConstraints === Composer.Empty) {
                    iconConstraints = RefConstraints(progressRef, 4)
                    composer.updateRememberedValue(iconConstraints)
                }
                composer.endReplaceableGroup()
                // The size call after constrainAs makes the icon a square of the theme's medium
                // dimension.
                val iconModifier = with(scope) {
                    Modifier.constrainAs(iconRef, iconConstraints as ConstrainScope.() -> Unit)
                }.size(ThemeAccessors.dimensions(composer).medium)
                composer.startReplaceableGroup(280448423)
                // The click action is bound to the event handler and rebuilt only when
                // outerComposer reports a new handler; otherwise the clickable modifier keeps the
                // same lambda across passes.
                val handlerChanged = outerComposer.changed(eventHandler)
                var toggle = composer.rememberedValue()
                if (handlerChanged || toggle === Composer.Empty) {
                    toggle = BoundAction(5, eventHandler)
                    composer.updateRememberedValue(toggle)
                }
                val onToggle = toggle as () -> Unit
                composer.endReplaceableGroup()
                val clickableModifier = iconModifier.clickable(onClick = onToggle)
                val icon: Painter
                // Pause is shown while playing and play otherwise. Each painter sits in its own
                // group, so switching state replaces the group instead of reusing the other icon's
                // slots.
                if (playback.isPlaying) {
                    composer.startReplaceableGroup(280453366)
                    icon = painterResource(R.drawable.ic_pause_fill, composer)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(280456053)
                    icon = painterResource(R.drawable.ic_play_fill, composer)
                    composer.endReplaceableGroup()
                }
                Icon(
                    icon,
                    null,
                    clickableModifier,
                    ColorOverrides.resolve(ThemeAccessors.colors(composer).contentColor, cardConfig.accentColor, composer),
                    composer,
                    48,
                    0
                )
                composer.startReplaceableGroup(280467442)
                val dimensionsChanged2 = composer.changed(dimensions)
                var rowConstraints = composer.rememberedValue()
                if (dimensionsChanged2 || rowConstraints === Composer.Empty) {
                    rowConstraints = DimensionConstraints(dimensions, 2)
                    composer.updateRememberedValue(rowConstraints)
                }
                composer.endReplaceableGroup()
                val rowModifier = with(scope) {
                    Modifier.constrainAs(rowRef, rowConstraints as ConstrainScope.() -> Unit)
                }
                // From here to endNode a Row is emitted by hand. Its measure policy spaces
                // children by the small dimension and centres them vertically, and
                // VideoPreviewDetails and HorizontalItemList are composed as its children.
                val rowPolicy = rowMeasurePolicy(
                    Arrangement.spacedBy(ThemeAccessors.dimensions(composer).small),
                    Alignment.CenterVertically,
                    composer,
                    0
                )
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val rowNodeModifier = materializeModifier(composer, rowModifier)
                val factory = ComposeUiNode.Constructor
                // startReusableNode must be followed by createNode while inserting or useNode when
                // updating the existing node. The node stays open for the children and is closed
                // by the endNode call after them.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is applied only on insertion or when it differs from the
                // stored value, so repeated passes with the same hash do no work.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(rowNodeModifier, ComposeUiNode.SetModifier)
                // When there are no items, firstOrNull gives null, and the details receive a null
                // content item alongside the widget title and description.
                val firstItem = content.items.firstOrNull()
                VideoPreviewDetails(
                    firstItem?.contentItem,
                    content.title,
                    content.description,
                    cardConfig,
                    cardConfig.textColor,
                    ItemCallback(11, content, eventHandler),
                    composer,
                    294982
                )
                val itemSpacing = Arrangement.spacedBy(ThemeAccessors.dimensions(composer).small)
                // The list has horizontal padding of the edge dimension and small spacing between
                // items; RowContent supplies its content from the widget data, playback state and
                // event handler.
                HorizontalItemList(
                    null,
                    null,
                    PaddingValues(horizontal = ThemeAccessors.dimensions(composer).edge),
                    itemSpacing,
                    null,
                    null,
                    false,
                    RowContent(content, playback, eventHandler, 6),
                    composer,
                    0,
                    235
                )
                composer.endNode()
                composer.endReplaceableGroup()
                // onHelpersChanged is scheduled through SideEffect only when this pass changed the
                // helpers hash. SideEffect runs after the composition is applied, so the callback
                // sees the finished constraints.
                if (scope.helpersHashCode != previousHelpersHashCode) {
                    SideEffect(this.onHelpersChanged as () -> Unit, composer)
                }
                return Unit
            }

            1 -> {
                val composer = obj as Composer
                val changed = (obj2 as Number).toInt()
                // Kind 1 reads the item-selection function from data and the playlist state from
                // state; the state's config supplies the header, display mode and expansion flag.
                val onItemSelected = this.data as Function1<*, *>
                val listState = this.state as PlaylistListState
                val listConfig = listState.config
                val scope = this.layoutScope as ConstraintLayoutScope
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                (this.contentTracker as MutableState<Unit>).value = Unit
                val previousHelpersHashCode = scope.helpersHashCode
                scope.reset()
                composer.startReplaceableGroup(-1210636207)
                // Two refs: the header first and the list second, whose constraints are built from
                // the header ref.
                val (headerRef, listRef) = scope.createRefs()
                val layoutInfo = composer.consume(LocalLayoutInfo)
                composer.startReplaceableGroup(-1147428672)
                // All header texts, link and colours come from the list config's header.
                // HeaderAction with kind 0 wraps handler and header as the header's callback.
                val header = listConfig.header
                val headerPadding = Modifier.padding(composer.consume(LocalDimensions).medium)
                composer.startReplaceableGroup(-515566834)
                var headerConstraints = composer.rememberedValue()
                if (headerConstraints === Composer.Empty) {
                    headerConstraints = HeaderConstraints.TOP
                    composer.updateRememberedValue(headerConstraints)
                }
                composer.endReplaceableGroup()
                SectionHeader(
                    with(scope) {
                        headerPadding.constrainAs(headerRef, headerConstraints as ConstrainScope.() -> Unit)
                    },
                    header.title,
                    header.subtitle,
                    true,
                    header.linkLabel,
                    header.linkUrl,
                    header.titleColor,
                    header.subtitleColor,
                    HeaderAction(this.handler as Function2<*, *, *>, header, 0),
                    composer,
                    1076104192,
                    0,
                    144
                )
                composer.endReplaceableGroup()
                val listModifier = with(scope) {
                    // Unlike the other constraint blocks, LinkedConstraints is built on every pass
                    // without remember, from the header ref and the layout info read from
                    // LocalLayoutInfo.
                    Modifier.constrainAs(listRef, LinkedConstraints(headerRef, layoutInfo, 7))
                }
                // Only items whose contentType is a VideoContentType are passed on. The filter
                // makes a new list on each pass, and a list with no video items yields an empty
                // one.
                val videos = listState.items.filter { it.contentType is VideoContentType }
                val displayMode = listConfig.displayMode
                val isExpanded = listConfig.isExpanded
                composer.startReplaceableGroup(-1147384163)
                // The selection wrapper is rebuilt only when outerComposer reports a different
                // selection function; otherwise PlaylistVideoList receives the same callback.
                val selectChanged = (this.parentComposer as Composer).changed(onItemSelected)
                var select = composer.rememberedValue()
                if (selectChanged || select === Composer.Empty) {
                    select = ItemSelectHandler(6, onItemSelected)
                    composer.updateRememberedValue(select)
                }
                val onSelect = select as Function1<*, *>
                composer.endReplaceableGroup()
                PlaylistVideoList(listModifier, videos, displayMode, isExpanded, onSelect, composer, 576)
                composer.endReplaceableGroup()
                if (scope.helpersHashCode != previousHelpersHashCode) {
                    SideEffect(this.onHelpersChanged as () -> Unit, composer)
                }
                return Unit
            }

            2 -> {
                val composer = obj as Composer
                val changed = (obj2 as Number).toInt()
                // Kind 2 mirrors kind 1 for a grid: data is the PlaylistEventHandler, and state is
                // the grid state whose config gives the header, display mode and expansion flag.
                val eventHandler = this.data as PlaylistEventHandler
                val gridState = this.state as VideoGridState
                val gridConfig = gridState.config
                val scope = this.layoutScope as ConstraintLayoutScope
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                (this.contentTracker as MutableState<Unit>).value = Unit
                val previousHelpersHashCode = scope.helpersHashCode
                scope.reset()
                composer.startReplaceableGroup(-834912055)
                val (headerRef, gridRef) = scope.createRefs()
                val dimensions = composer.consume(LocalDimensions)
                composer.startReplaceableGroup(1081448499)
                val header = gridConfig.header
                composer.startReplaceableGroup(858318172)
                val dimensionsChanged = composer.changed(dimensions)
                var headerConstraints = composer.rememberedValue()
                if (dimensionsChanged || headerConstraints === Composer.Empty) {
                    // Header constraints depend on the dimensions object and are recreated when it
                    // changes. HeaderAction here uses kind 1, against kind 0 in the playlist
                    // branch.
                    headerConstraints = DimensionConstraints(dimensions, 3)
                    composer.updateRememberedValue(headerConstraints)
                }
                composer.endReplaceableGroup()
                SectionHeader(
                    with(scope) {
                        Modifier.constrainAs(headerRef, headerConstraints as ConstrainScope.() -> Unit)
                    },
                    header.title,
                    header.subtitle,
                    true,
                    header.linkLabel,
                    header.linkUrl,
                    header.titleColor,
                    header.subtitleColor,
                    HeaderAction(this.handler as Function2<*, *, *>, header, 1),
                    composer,
                    1076104192,
                    0,
                    144
                )
                composer.endReplaceableGroup()
                val spacing = composer.consume(LocalDimensions).medium
                composer.startReplaceableGroup(1081479823)
                // The non-short-circuit or makes all three changed calls run on every pass. Each
                // call consumes its own slot, so stopping after the first true would shift the
                // rememberedValue that follows onto the wrong slot.
                val anchorChanged = composer.changed(headerRef) or composer.changed(dimensions) or
                    composer.changed(spacing.value)
                var gridConstraints = composer.rememberedValue()
                if (anchorChanged || gridConstraints === Composer.Empty) {
                    // The grid is anchored to the header ref using the medium spacing value, so a
                    // new header ref, dimensions object or spacing value yields a new block.
                    gridConstraints = SpacedAnchorConstraint(headerRef, dimensions, spacing.value, 1)
                    composer.updateRememberedValue(gridConstraints)
                }
                composer.endReplaceableGroup()
                val gridModifier = with(scope) {
                    Modifier.constrainAs(gridRef, gridConstraints as ConstrainScope.() -> Unit)
                }
                val videos = gridState.items.filter { it.contentType is VideoContentType }
                val displayMode = gridConfig.displayMode
                val isExpanded = gridConfig.isExpanded
                composer.startReplaceableGroup(1081496633)
                // This callback is rebuilt only when outerComposer reports a different event
                // handler; VideoGrid receives it as a two-argument callback.
                val handlerChanged = (this.parentComposer as Composer).changed(eventHandler)
                var select = composer.rememberedValue()
                if (handlerChanged || select === Composer.Empty) {
                    select = ItemAsset(12, eventHandler)
                    composer.updateRememberedValue(select)
                }
                val onSelect = select as Function2<*, *, *>
                composer.endReplaceableGroup()
                VideoGrid(gridModifier, videos, displayMode, isExpanded, onSelect, composer, 576)
                composer.endReplaceableGroup()
                if (scope.helpersHashCode != previousHelpersHashCode) {
                    SideEffect(this.onHelpersChanged as () -> Unit, composer)
                }
                return Unit
            }

            else -> {
                // Any kind other than 0 to 2 casts the stored slots back to AnimatedContent's
                // parameters in order. The incoming flags are read but not forwarded;
                // updateChangedFlags of a fixed value is passed instead.
                val composer = obj as Composer
                (obj2 as Number).toInt()
                AnimatedContent(
                    this.contentTracker as Int?,
                    this.layoutScope as Modifier,
                    this.onHelpersChanged as (AnimatedContentTransitionScope<Int?>) -> ContentTransform,
                    this.state as Alignment?,
                    this.data as String?,
                    this.parentComposer as ((Int?) -> Any?)?,
                    this.handler as ComposableLambda,
                    composer,
                    updateChangedFlags(1597825)
                )
                return Unit
            }
        }
    }
}
