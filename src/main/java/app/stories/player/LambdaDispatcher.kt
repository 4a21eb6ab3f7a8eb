/*
 * Packs many unrelated callbacks into one Function1 implementation: each instance holds up to
 * three captured values and an integer kind, and invoke casts those values and its single argument
 * p1 to the types the chosen branch expects. The branches form groups: story and moments player
 * callbacks, LazyListScope builders for the more menu and promo lists, reducers that return an
 * updated copy of a view-model state, a permission-result mapper, and a factory that returns a
 * PlayerView. Branches that only act return Unit, while reducers and the factory return their
 * result. If kind and the captured values do not match, invoke fails with ClassCastException at
 * the first cast.
 */
package app.stories.player

import actions.MoreMenuActions
import ads.nativeloader.NativeAdLoader
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import content2.ArticleEntity
import articles.ContentStyle
import app.article.ArticleState
import app.fieldref.ArticleUiEntity
import articleui.ArticleViewerUiEntity
import app.fieldref.BrightcoveViewerUiEntity
import app.fieldref.ViewerUiEntity
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import com.telvidor.main.play.screens.GameViewModel
import com.telvidor.main.team.screens.MyTeamViewModel
import destinations.Destination
import app.entity.TeamEntity
import extensions.safeViewModelScopeIO
import app.forceupdate.ForceUpdateEntity
import game.GameUser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.PromoClickListener
import app.main.MainNamState
import app.dispatch4.GarreMexState
import matchsummary.MatchSummaryResult
import menu.menuSection
import menuitems.menuItemsOf
import app.moments.MomentsFragment
import app.moments.MomentsPlayerViewHolder
import app.moments.analytics.MomentsPlayerViewModel
import more.MoreMenuDivider
import more.MoreMenuFooter
import more.MoreMenuLinkRow
import more.MoreMenuRow
import more.MoreMenuStateRow
import more.PromoCard
import navigation.NavigationHost
import promo.PromoBannerConfig
import promo.PromoConfig
import sections.MoreMenuSection
import app.stats.model.StatsEntity
import storymodels.PlayableContent
import content.show.PlayableItem
import storymodels.Playlist
import app.stories.player2.StoryPlayerViewModel
import summaries.buildMatchSummary
import app.team.TeamUiEntity
import versions.trimVersion
import widgets.toWidgetData

/**
 * A single [Function1] that runs one of several callbacks, chosen by [kind],
 * with up to three captured values.
 */
@OptIn(ExperimentalPermissionsApi::class)
class LambdaDispatcher(val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int) : Function1<Any?, Any> {

    /**
     * The branch comes from kind alone, and the casts are unchecked, so each creator must pass the
     * captured values in exactly the order and types its branch reads; any kind other than 0 to
     * 15, negatives included, falls to the final MyTeamViewModel branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Kind 0 ignores p1 and gives the holder a touch callback built from the button,
                // the holder and the item, so that callback can reach all three later.
                val holder = arg1 as StoryPlayerViewHolder
                val item = arg2 as PlayableItem?
                val button = arg3 as BlazeTextWithIconButton
                holder.handleItemAction(item, InteractionButtonTouchCallback(button, holder, item))
                return Unit
            }

            1 -> {
                val holder = arg1 as StoryPlayerViewHolder
                val item = arg2 as PlayableItem?
                val interaction = arg3 as InteractionModel
                val response = p1 as String
                val boundItem = holder.boundItem
                // The answer is sent only while the holder is still bound to an item with the same
                // id; if the holder has been rebound to another item, or has none, the response is
                // dropped.
                if (boundItem != null && item?.id == boundItem.id) {
                    val listener = holder.listener
                    val interactionId = interaction.id
                    val interactionType = interaction.type
                    // This cast runs before the try, so only the view-model cast and the send
                    // below are guarded.
                    val fragment = listener as StoriesPlayerFragment
                    // Any Throwable from the view-model cast or the send call goes to
                    // BlazeSDK.globalThrowableCatcher instead of propagating to whoever invoked
                    // the callback.
                    try {
                        val viewModel = fragment.viewModel as StoryPlayerViewModel
                        viewModel.safeViewModelScopeIO {
                            viewModel.sendAnswerInteraction(interactionId, interactionType, response)
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
                return Unit
            }

            2 -> {
                val state = arg1 as MainNamState
                val actions = arg2 as MoreMenuActions
                val context = arg3 as Context
                val scope = p1 as LazyListScope
                // Rows are added to the lazy list in call order, so moving these lines moves the
                // rows on screen; menuItemsOf(state) is evaluated again for each section.
                scope.menuSection(MoreMenuSection.PRIMARY, menuItemsOf(state), actions)
                scope.item { MoreMenuRow(actions, 1) }
                scope.item { MoreMenuRow(actions, 2) }
                scope.item { MoreMenuRow(actions, 3) }
                scope.item { MoreMenuDivider() }
                scope.menuSection(MoreMenuSection.SECONDARY, menuItemsOf(state), actions)
                scope.item { MoreMenuRow(actions, 4) }
                scope.item { MoreMenuRow(actions, 5) }
                scope.item { MoreMenuRow(actions, 6) }
                scope.item { MoreMenuDivider() }
                scope.item { MoreMenuStateRow(state, actions, context, 1) }
                scope.item { MoreMenuRow(actions, 7) }
                scope.item { MoreMenuRow(actions, 9) }
                scope.item { MoreMenuStateRow(state, actions, context, 0) }
                scope.item { MoreMenuDivider() }
                scope.item { MoreMenuRow(actions, 0) }
                scope.item { MoreMenuLinkRow(context, 1) }
                scope.item { MoreMenuDivider() }
                scope.item { MoreMenuFooter(state, actions, 1) }
                return Unit
            }

            3 -> {
                val viewModel = arg1 as StoryPlayerViewModel
                val anchorItem = arg2 as PlayableItem
                val playlist = arg3 as Playlist
                // A null p1 means nothing was loaded, and the branch returns Unit without touching
                // the view model.
                val newItem = p1 as PlayableItem?
                if (newItem != null) {
                    viewModel.onItemLoaded(newItem)
                    // toMutableList copies only the list, so the Playlist objects are shared with
                    // the view model and the items assignment below changes the playlist it
                    // already holds.
                    val playlists = viewModel.playlists.toMutableList()
                    // takeIf turns the -1 that indexOfFirst returns for no match into null, which
                    // picks the insert path further down.
                    val playlistIndex = playlists.indexOfFirst {
                        it.id == playlist.id
                    }.takeIf { it >= 0 }
                    if (playlistIndex != null) {
                        val existingPlaylist = playlists[playlistIndex]
                        val pageIndex = existingPlaylist.items.indexOfFirst {
                            it.id == anchorItem.id
                        }.takeIf { it >= 0 }
                        if (pageIndex != null) {
                            // The position of the current item is read before the swap, because
                            // afterwards the old item may no longer be in the list; if there is no
                            // current playlist the value is null.
                            val currentPageIndex = viewModel.currentPlaylist()?.items?.indexOf(viewModel.currentItem())
                            existingPlaylist.items = existingPlaylist.items.toMutableList().apply {
                                set(pageIndex, newItem)
                            }
                            viewModel.updatePlaylists(playlists)
                            val currentPlaylistIndex = viewModel.currentPlaylistIndex()
                            // The new item is shown only when the user is on this exact playlist
                            // and page, so a replacement elsewhere updates the data silently.
                            if (currentPlaylistIndex == null || currentPlaylistIndex != playlistIndex ||
                                currentPageIndex == null || currentPageIndex != pageIndex
                            ) {
                                return Unit
                            }
                            viewModel.showItem(newItem, EventNavigationDirection.FORWARD)
                            return Unit
                        }
                        // Example: item orders 10, 20, 30 with an anchor of order 20 give index 2,
                        // so the new item lands between 20 and 30; if no order exceeds the
                        // anchor's, it is appended at the end.
                        val insertPageIndex = existingPlaylist.items.indexOfFirst {
                            it.order > anchorItem.order
                        }.takeIf { it >= 0 } ?: existingPlaylist.items.size
                        existingPlaylist.items = existingPlaylist.items.toMutableList().apply {
                            add(insertPageIndex, newItem)
                        }
                        viewModel.updatePlaylists(playlists)
                        return Unit
                    }
                    // Same rule for playlists: orders 1, 3, 5 and a new playlist of order 4 give
                    // index 2; a playlist with the highest order goes after all the others.
                    val insertPlaylistIndex = playlists.indexOfFirst {
                        it.order > playlist.order
                    }.takeIf { it >= 0 } ?: playlists.size
                    // When the insert index is at or before currentPlaylistPosition, inserting
                    // would shift the playlists from that index onward, including the one in view,
                    // by one.
                    if (viewModel.currentPlaylistPosition >= insertPlaylistIndex) {
                        // Too late to insert the playlist; keep its ad for later use instead.
                        val nativeAd = (newItem.content as? PlayableContent.PlayableAd)?.adModel ?: return Unit
                        val adInfo = playlist.adInfo
                        // The cache key is adInfo's hashCode, so playlists with equal adInfo share
                        // a key, and every playlist without adInfo uses the same fixed key.
                        val id = adInfo?.hashCode() ?: 123456
                        NativeAdLoader.cache.put(id, nativeAd)
                        return Unit
                    }
                    // A copy of the playlist, with items built from newItem, is inserted at the
                    // computed index and the whole list is published.
                    playlists.add(insertPlaylistIndex, playlist.copy(items = w10.k.k(newItem)))
                    viewModel.updatePlaylists(playlists)
                }
                return Unit
            }

            4 -> {
                // Example: camera granted, microphone not, permission is the microphone and p1 is
                // true; the result is camera true, microphone true, since the answered permission
                // takes p1 rather than its stored status.
                val onResult = arg1 as (Map<String, Boolean>) -> Unit
                val permissionsState = arg2 as MultiplePermissionsState
                val permission = arg3 as String
                val granted = p1 as Boolean
                onResult.invoke(
                    permissionsState.permissions.associate {
                        it.permission to if (it.permission == permission) {
                            granted
                        } else {
                            it.status.isGranted
                        }
                    }
                )
                return Unit
            }

            5 -> {
                val liveData = arg1 as androidx.lifecycle.i0_2<Any?>
                // The BooleanRef is shared across calls, so the first invocation always passes its
                // value on and later ones depend on the comparison.
                val firstTime = arg2 as Ref.BooleanRef
                val isSame = arg3 as (Any?, Any?) -> Boolean
                val previous = liveData.d()
                // A value is passed on when this is the first call, or when isSame reports that it
                // differs from the value just read; repeated equal values are skipped.
                if (firstTime.element || !isSame(previous, p1)) {
                    firstTime.element = false
                    liveData.k(p1)
                }
                return Unit
            }

            6 -> {
                val viewModel = arg1 as MainNamViewModel
                val teams = arg2 as ArrayList<TeamUiEntity>
                val favouriteTeam = arg3 as TeamUiEntity
                // A reducer: it returns a copy of the current state with the captured team list
                // and favourite team, and leaves applying it to the caller.
                return viewModel.currentState().copy(
                    teams = teams,
                    favoriteTeam = favouriteTeam,
                )
            }

            7 -> {
                val viewModel = arg1 as MainNamViewModel
                val context = arg2 as Context
                val forceUpdate = arg3 as ForceUpdateEntity
                val current = viewModel.currentState()
                // If getPackageInfo throws, the exception is swallowed and the empty default
                // stays; a null versionName turns into the string "null" through Kotlin's nullable
                // toString.
                var versionName: String? = ""
                try {
                    versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: Exception) {
                }
                val version = versionName.toString()
                return current.copy(
                    showForceToUpdateDialog = trimVersion(version, version).compareTo(forceUpdate.minimumVersion) < 0,
                )
            }

            8 -> {
                val scope = arg1 as CoroutineScope
                val viewModel = arg2 as MainNamViewModel
                val navigationHost = arg3 as NavigationHost
                val destination = p1 as Destination
                // launch returns at once, so this callback does not wait for sendTo and any
                // failure inside surfaces in the coroutine scope.
                scope.launch {
                    viewModel.sendTo(destination, navigationHost)
                }
                return Unit
            }

            9 -> {
                val articleEntity = arg1 as ArticleEntity
                val viewModel = arg2 as ArticleViewModel
                val team = arg3 as TeamEntity
                val state = p1 as ArticleState
                val article = ArticleUiEntity(articleEntity)
                // Users with videos-only access get the Brightcove viewer and all other users the
                // default viewer; the choice is made again each time this reducer runs.
                val viewer = if (viewModel.bookmarkUseCase.isVideosOnlyAccess) {
                    BrightcoveViewerUiEntity
                } else {
                    ViewerUiEntity
                }
                return state.copy(
                    article = article,
                    team = team,
                    viewerUiEntity = ArticleViewerUiEntity(viewer),
                )
            }

            10 -> {
                val context = arg1 as Context
                val settings = arg2 as PlayerSettings
                val exoPlayer = arg3 as ExoPlayer
                // A new PlayerView is created on every call, and the settings' binder receives it
                // together with the captured ExoPlayer before it is returned.
                val view = PlayerView(context, null)
                settings.playerViewBinder.invoke(view, exoPlayer)
                return view
            }

            11 -> {
                val summaryResult = arg1 as MatchSummaryResult
                val statsResult = arg2 as StatsEntity
                val viewModel = arg3 as GarreMexViewModel
                val state = p1 as GarreMexState
                val teams = summaryResult.teams
                val match = summaryResult.match
                // With no officials, or a missing name along the chain, the official's name
                // becomes an empty string rather than null.
                val officialName = summaryResult.officials.firstOrNull()?.official?.name?.fullName ?: ""
                val statistics = statsResult.statistics
                val label = viewModel.currentState().matchDetails?.label ?: ""
                val entries = viewModel.currentState().matchDetails?.entries ?: emptyList()
                // The first team is treated as home and the last as away; first() and last() throw
                // NoSuchElementException on an empty list, and a single team would fill both
                // sides.
                val homeTeamTries = GarreMexViewModel.mapTeamStats(teams.first().team.id, teams.first().stats.tries)
                val awayTeamTries = GarreMexViewModel.mapTeamStats(teams.last().team.id, teams.last().stats.tries)
                val homeTeamPenalty = GarreMexViewModel.mapTeamStats(teams.first().team.id, teams.first().stats.penalties)
                val awayTeamPenalty = GarreMexViewModel.mapTeamStats(teams.last().team.id, teams.last().stats.penalties)
                val homeTeamGoalKicks = GarreMexViewModel.mapTeamStats(teams.first().team.id, teams.first().stats.goalKicks)
                val awayTeamGoalKicks = GarreMexViewModel.mapTeamStats(teams.last().team.id, teams.last().stats.goalKicks)
                val homeTeamPenaltyKickSuccess =
                    GarreMexViewModel.mapTeamStats(teams.first().team.id, teams.first().stats.penaltyKickSuccess)
                val awayTeamPenaltyKickSuccess =
                    GarreMexViewModel.mapTeamStats(teams.last().team.id, teams.last().stats.penaltyKickSuccess)
                // Label, entries and style come from the view model's current matchDetails, with
                // empty or DEFAULT values when it is null, while the returned copy is built from
                // the state passed in as p1.
                val style = viewModel.currentState().matchDetails?.style ?: ContentStyle.DEFAULT
                return state.copy(
                    summary = buildMatchSummary(
                        match,
                        label,
                        officialName,
                        statistics,
                        homeTeamTries,
                        awayTeamTries,
                        homeTeamPenalty,
                        awayTeamPenalty,
                        homeTeamGoalKicks,
                        awayTeamGoalKicks,
                        homeTeamPenaltyKickSuccess,
                        awayTeamPenaltyKickSuccess,
                        entries,
                        style,
                    )
                )
            }

            12 -> {
                val holder = arg1 as MomentsPlayerViewHolder
                val item = arg2 as PlayableItem?
                val interaction = arg3 as InteractionModel
                val response = p1 as String
                val boundItem = holder.boundItem
                // Same rule as kind 1, for the moments player: the response is sent only while the
                // holder is still bound to the item with the same id.
                if (boundItem != null && item?.id == boundItem.id) {
                    val listener = holder.listener
                    val interactionId = interaction.id
                    val interactionType = interaction.type
                    val fragment = listener as MomentsFragment
                    try {
                        val viewModel = fragment.viewModel as MomentsPlayerViewModel
                        // The inner catch handles failures from the send call and the outer one
                        // the view-model cast, and both go to the same global catcher.
                        try {
                            viewModel.safeViewModelScopeIO {
                                viewModel.sendAnswerInteraction(interactionId, interactionType, response)
                            }
                        } catch (e: Throwable) {
                            BlazeSDK.globalThrowableCatcher.invoke(e, null)
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
                return Unit
            }

            13 -> {
                val viewModel = arg1 as GameViewModel
                val user = arg2 as GameUser
                val gameUrl = arg3 as String
                // Returns a copy of the game state with the captured user and game URL; p1 is not
                // read.
                return viewModel.currentState().copy(
                    user = user,
                    gameUrl = gameUrl,
                )
            }

            14 -> {
                val promos = arg1 as ArrayList<*>
                val promoConfig = arg2 as PromoConfig
                val onPromoClick = arg3 as (Any?) -> Unit
                val scope = p1 as LazyListScope
                // The promo list is passed through w10.e_2.f before it reaches items, unlike kind
                // 15, which uses the list as given.
                val promoItems = w10.e_2.f(promos)
                scope.items(promoItems) { promo ->
                    PromoCard(promo, promoConfig, onPromoClick)
                }
                return Unit
            }

            15 -> {
                val promos = arg1 as ArrayList<*>
                val promoConfig = arg2 as PromoBannerConfig
                val onPromoClick = arg3 as PromoClickListener
                val scope = p1 as LazyListScope
                // One PromoCard is emitted per promo, in list order, each with the same banner
                // config and click listener.
                scope.items(promos) { promo ->
                    PromoCard(promo, promoConfig, onPromoClick)
                }
                return Unit
            }

            else -> {
                val viewModel = arg1 as MyTeamViewModel
                val team = arg2 as TeamUiEntity
                val favouriteTeam = arg3 as TeamUiEntity
                val current = viewModel.currentState()
                // Widget data is rebuilt for every team in the view model on each call, using its
                // current widgetStyle, before it is copied into the state with the team and
                // favourite team.
                val widgetDataList = viewModel.teams.map {
                    toWidgetData(it, viewModel.widgetStyle)
                }
                return current.copy(
                    widgetDataList = widgetDataList,
                    team = team,
                    favoriteTeam = favouriteTeam,
                )
            }
        }
    }
}
