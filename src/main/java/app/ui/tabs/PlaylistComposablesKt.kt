/*
 * Builds the Compose screens and pieces for a featured video playlist, a related items list and a
 * single-content hero, plus two small helpers for integer addition and qualified names. The screen
 * gets its view model from Koin, collects its UI state, sends navigation events to the navigator,
 * and passes the state down to PlaylistContent. User actions go back up as a callback that returns
 * a Job. The helpers at the end have no link to the composables.
 */
package app.ui.tabs

import actions.PlaylistActions
import analytics.LocalAnalytics
import android.support.v4.media.session.b_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import appbar.AppBarScrollState
import body.PlaylistBody
import cardactions.CardActions
import collapsing.CollapsingScaffold
import com.telvidor.main.R
import com.telvidor.main.base.ui.viewmodel.Action
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import content.ArticleContentType
import app.content5.ContentItem
import content.GalleryContentType
import content.PhotoContentType
import content.RelatedItem
import content.Video
import content.VideoContentType
import contentcard.ContentItemCard
import designsystem.LocalAppColors
import designsystem.LocalAppShapes
import designsystem.LocalAppSpacing
import designsystem.LocalAppTypography
import dimens.LocalDimens
import events.ObserveEvents
import header.HeaderState
import header.PlaylistHeader
import header.PlaylistTitleBar
import hero.HeroCallToAction
import hero.SingleContentHeroWidget
import heroui.HeroAppearance
import imagestyle.ImageStyle
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlinx.coroutines.Job
import modifiers.thenIf
import navigation.LocalNavigator
import org.koin.androidx.compose.koinViewModel
import playlist.FeaturedVideoPlaylistState
import playlist.PlaylistLayout
import relatedconfig.RelatedItemsConfig
import theme.colorOrDefault
import theme.dimensions
import theme.palette
import theme.textStyles
import app.widgets.UiText
import videocard.FeaturedVideoCardLayout
import app.featuredvideo.FeaturedVideoCardConfig
import widgetconfig.FeaturedVideoPlaylistWidget

@Composable
fun FeaturedVideoCard(
    modifier: Modifier,
    config: FeaturedVideoCardConfig,
    video: Video,
    index: Int,
    isSelected: Boolean,
    onClick: (Video) -> Unit
) {
    // The same card shape is used for the optional clip and passed to the inner layout, so the
    // card's outline and its content's shape stay in step.
    val shape = LocalAppShapes.current.card
    // The modifier order matters: clip comes before clickable, so when roundedCorners is true the
    // click ripple is also cut to the rounded shape.
    ConstraintLayout(
        modifier = modifier
            .thenIf(config.roundedCorners) { clip(shape) }
            .clickable { onClick(video) }
    ) {
        FeaturedVideoCardLayout(config, isSelected, video, index, shape)
    }
}

@Composable
fun VideoItemCard(
    content: ContentItem?,
    title: String,
    subtitle: String,
    config: FeaturedVideoCardConfig,
    imageStyle: ImageStyle,
    actions: CardActions
) {
    // A null item draws nothing and leaves no empty slot.
    if (content != null) {
        // The five booleans and three style values are positional and go straight to
        // ContentItemCard. Their order must match that function's parameters.
        ContentItemCard(
            Modifier, content, title, subtitle, config, imageStyle,
            true, true, true, false, false,
            LocalAppTypography.current.body,
            LocalAppColors.current.textSecondary,
            LocalAppColors.current.textSecondary,
            actions
        )
    }
}

@Composable
fun FeaturedVideoPlaylistScreen(widget: FeaturedVideoPlaylistWidget) {
    val model = koinViewModel<FeaturedVideoPlaylistViewModel>()
    val navigator = LocalNavigator.current
    // collectAsState recomposes the screen each time uiState emits, and state.value is read on
    // each pass.
    val state = model.uiState.collectAsState()
    ObserveEvents(model.events) { navigator.navigate(it) }
    // The effect is keyed on widget.id, so load runs once for each id and again only when the id
    // changes, not on every recomposition.
    LaunchedEffect(widget.id) { model.load(widget) }
    // A function reference to setAction is passed as the action callback, so actions from child
    // composables reach the view model unchanged.
    PlaylistContent(state.value, widget, model::setAction)
}

@Composable
fun RelatedItemsList(
    items: ArrayList<RelatedItem>,
    config: RelatedItemsConfig,
    onItemClick: (RelatedItem) -> Unit
) {
    // The two padding calls stack: large top, medium bottom, then large left and right on the
    // inside.
    Column(
        modifier = Modifier
            .padding(top = LocalAppSpacing.current.large, bottom = LocalAppSpacing.current.medium)
            .padding(horizontal = LocalAppSpacing.current.large),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.listItemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Each item becomes one full-width clickable row, and clicking anywhere on the row sends
        // that item back to the caller.
        for (item in items) {
            Row(
                modifier = Modifier
                    .clickable { onItemClick(item) }
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Horizontal padding is taken from inside the fixed 20 dp box, so the drawn icon
                // is narrower than 20 dp.
                val iconModifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .padding(horizontal = dimensions().small)
                // Content types without a dedicated icon fall back to an arrow
                val icon = when (item.type) {
                    is ArticleContentType -> ImageVector.vectorResource(R.drawable.ic_related_news)
                    is GalleryContentType -> ImageVector.vectorResource(R.drawable.ic_related_gallery)
                    is VideoContentType -> ImageVector.vectorResource(R.drawable.ic_related_video)
                    is PhotoContentType -> ImageVector.vectorResource(R.drawable.ic_related_gallery)
                    else -> null
                } ?: Icons.AutoMirrored.Filled.ArrowForward
                // The null content description makes accessibility services skip the icon, leaving
                // the label as the only text read.
                Icon(icon, null, iconModifier, LocalAppColors.current.iconTint)
                val label = item.label
                val labelModifier = Modifier
                    .padding(start = dimensions().medium)
                    .fillMaxWidth()
                    .wrapContentHeight()
                val labelStyle = textStyles().label
                // maxLines = 1 with ellipsis keeps every row one line high, however long the label
                // is.
                Text(
                    text = label,
                    modifier = labelModifier,
                    color = colorOrDefault(palette().textPrimary, config.labelColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelStyle
                )
            }
        }
    }
}

@Composable
fun PlaylistScaffold(scrollState: AppBarScrollState, state: HeaderState, onAction: (Action) -> Job) {
    val analytics = LocalAnalytics.current
    val context = LocalContext.current
    // The collapsed flag flips past 45 percent of the collapse. For example, a fraction of 0.5
    // marks the bar collapsed and 0.4 does not.
    val isCollapsed = scrollState.topAppBarState.collapsedFraction > 0.45f
    Column {
        // Four slot lambdas are passed in a fixed order: header, title bar, actions, body. The
        // scroll state is passed last.
        CollapsingScaffold(
            { PlaylistHeader(state) },
            { PlaylistTitleBar(isCollapsed, state) },
            { PlaylistActions(onAction) },
            { PlaylistBody(onAction, state, analytics, context) },
            scrollState
        )
    }
}

@Composable
fun SingleContentHero(widget: SingleContentHeroWidget, appearance: HeroAppearance) {
    val navigator = LocalNavigator.current
    val content = widget.content
    val config = widget.config
    val title = widget.title
    val subtitle = widget.subtitle
    // The call-to-action slot is built from the same widget and the current navigator.
    b_2.H(Modifier, content, title, subtitle, config, appearance) {
        HeroCallToAction(widget, navigator)
    }
}

@Composable
fun PlaylistContent(
    state: FeaturedVideoPlaylistState,
    widget: FeaturedVideoPlaylistWidget,
    onAction: (Action) -> Job
) {
    ConstraintLayout(
        modifier = Modifier.thenIf(widget.settings.layout.edgeToEdge) { statusBarsPadding() }
    ) {
        PlaylistLayout(state, widget, onAction)
    }
}

fun String.toUiText(): UiText {
    return UiText(this)
}

/**
 * Adds in Long, where two Ints cannot overflow, then checks that the narrowed value round-trips.
 * For example, Int.MAX_VALUE + 1 gives 2147483648L, which narrows to -2147483648 and fails the
 * check.
 */
fun checkedAdd(a: Int, b: Int): Int {
    val sum = a.toLong() + b
    val result = sum.toInt()
    if (sum != result.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result
}

/** Strips [prefix] from this name when it is a parent package of it. */
fun FqName.tail(prefix: FqName): FqName {
    // Checks that prefix is a real package parent. "a.bc" with prefix "a.b" passes startsWith but
    // has 'c' at index 3 instead of '.', so the name is returned unchanged. If startsWith fails,
    // the index lookup never runs.
    if (this != prefix && !prefix.isRoot) {
        val name = asString()
        val prefixName = prefix.asString()
        if (!name.startsWith(prefixName, false) || name[prefixName.length] != '.') {
            return this
        }
    }
    // A root prefix skips both blocks and returns the name as it is.
    if (!prefix.isRoot) {
        if (this == prefix) {
            return FqName.ROOT
        }
        // The prefix and its dot are cut off: "a.b.c" with prefix "a.b" gives "c".
        return FqName(asString().substring(prefix.asString().length + 1))
    }
    return this
}
