/*
 * Builds the playlists a story player shows and drives navigation, ads and analytics over them.
 * Stories come from the shared repository, or from a single opened story, and insertAds places ads
 * among them using the app's stories ads configuration. initiateRepository then numbers the
 * playlists and pages, and updatePlaylists publishes them through playlistsFlow and the playables
 * state. Each page change in moveToPage prepares media, sends analytics and marks the page read.
 * It then requests ads ahead using the counter that insertAds stored in adsProvider, so ads must
 * be placed before navigation starts. Captions, audio, forced pause/play and the first-time slide
 * state update inherited state and report events.
 */
package app.stories.player2

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import android.support.v4.media.session.b_2
import androidx.lifecycle.j0_2
import app.broadcast.BlazePlayerDelegate
import app.config2.AppConfigRepository
import appcontext.AppContextHolder
import app.selvinia.AdsConfigSelector
import app.selvinia.adTag
import app.player.BaseMomentsViewModel
import app.player.BufferingPlayerState
import app.player.EntryParams
import app.player.IdlePlayerState
import app.player.NavigationDirection
import app.playback.PlayableNavigation
import app.playback.PlayableType
import app.player.StoppedPlayerState
import app.utils.safeViewModelScopeIO
import com.ixsafen.blazesdk.ads.custom_native.CustomNativeAdTracker
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXStoriesConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPagesIndexConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.NoAdsPosition
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.bumptech.glide.W
import com.google.gson.Gson
import content.show.BlazePlaylist
import content.show.CaptionsTrack
import content.show.Playable.PlayableAd
import content.show.Playable.PlayablePlaceholder
import content.show.Playable.PlayableStoryPage
import content.show.PlayableItem
import content.show.loadPlaceholder
import f50.f
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID
import kotlinx.coroutines.Job

internal class StoryPlayerViewModel : BaseMomentsViewModel() {

    /**
     * Points to the shared StoriesRepositoryImpl object, so stored stories outlive this view
     * model; onCleared removes widget stories from it only when asked to.
     */
    val repository = StoriesRepositoryImpl

    /** The ads configuration the stories were last placed with; its counter says how far ahead ads are requested. */
    internal val adsProvider = AdsConfigSelector()

    /**
     * Matched against playlistId by the selection helpers; when it is null or matches no playlist,
     * navigation and both ad-request methods return without doing anything.
     */
    var selectedPlaylistId: String? = null
    /**
     * The playlist to open on. getStoryEntryPointIndex falls back to index 0 when this is null or
     * absent, and loadStories uses it as the story id to fetch alone.
     */
    var entryPlaylistId: String? = null
    var startTrigger: EventStartTrigger? = null
    /**
     * insertAds reads the ad exit button visibility from it, and updateFirstTimeSlideState reads
     * whether to show the first-time slide; a null style counts as false in both.
     */
    var playerStyle: BlazeStoryPlayerStyle? = null

    /** Set when an entry point, not a widget, opened the player. */
    var entryParams: EntryParams? = null

    /** Whether the opening widget's stories are dropped from the repository when the player closes. */
    var clearOnDismiss: Boolean = false

    /** A job that navigating cancels. */
    private var stickyHeader: Job? = null

    /**
     * A player counts as a widget player exactly when widgetId is set; onCleared depends on this
     * to decide whether to clear widget stories.
     */
    fun isWidgetPlayer(): Boolean = widgetId != null

    // Playlists store
    private var playlists: List<BlazePlaylist> = emptyList()
    /**
     * The visible playlists, with ads placed and hidden placeholders removed; only updatePlaylists
     * assigns it. The private playlists field keeps the unfiltered list that the ad-request
     * methods search.
     */
    internal var allPlaylists: List<BlazePlaylist> = emptyList()
        private set
    /**
     * All visible pages in playlist order; each item's position here equals its
     * indexInTotalPlayables, which navigate uses to step to the next or previous page.
     */
    internal var allPlayables: List<PlayableItem> = emptyList()
        private set

    internal var savedIndex: Int = -1


    private val isActiveState = MutableStateFlow(true)
    internal val isActiveFlow: StateFlow<Boolean> = isActiveState

    // Playlists flow
    private val playlistsState = MutableStateFlow<List<BlazePlaylist>>(emptyList())
    /**
     * Unlike the playables state, this is updated on every updatePlaylists call, even when the new
     * list is empty.
     */
    internal val playlistsFlow: StateFlow<List<BlazePlaylist>> = playlistsState

    // ============================================
    // Navigation
    // ============================================

    internal val navigationEvents = j0_2<Pair<Boolean, NavigationDirection>>()

    /**
     * Each entry of its prefetchCounts is the number of pages prefetchNearbyPages loads from the
     * playlist that many places after the selected one.
     */
    var cachingLevel = BlazeSDK.cachingLevel

    /**
     * Told when an ad's video is paused or resumed by a forced pause or play.
     */
    internal val selviNia = CustomNativeAdTracker()

    /** Offline: whether the sound comes back once the page is ready again, taken from [pendingAudio]. */
    val audioPending = MutableStateFlow(false)
    val pendingAudio = AtomicBoolean(false)

    /**
     * collectFlows is started on the IO view-model scope at construction, before any story is
     * loaded.
     */
    init {
        safeViewModelScopeIO {
            collectFlows()
        }
    }

    internal var loadState = DragState.IDLE

    /**
     * Opens a single story. It picks the page whose id is storyId, or else the page at the story's
     * last playing index, and makes that page the last playing one. Pages before it are marked
     * read and the rest unread, and then ads are placed around this one playlist. Any failure goes
     * to the global throwable catcher.
     */
    fun openStoryWithAds(story: StoryModel, storyId: String?, type: BlazeStoriesAdsConfigType) {
        runCatching {
            val uiModel = W(story)
            // A null or unknown storyId falls back to the last playing index; an out-of-range
            // index is reported and leaves playable null, so read states stay as they were.
            val playable = uiModel.playables.firstOrNull { it.itemId == storyId }
                ?: runCatching { uiModel.playables[uiModel.indexOfLastPlayingPlayable()] }
                    .onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
                    .getOrNull()
            if (playable != null) {
                uiModel.lastPlayingPlayable = playable
                // Pages whose index is below prevCount become read and the others unread; with
                // prevCount 2 in five pages, pages 0 and 1 are read and pages 2 to 4 are not.
                val prevCount = uiModel.indexOfLastPlayingPlayable()
                for (i2 in uiModel.playables.indices) {
                    val item = uiModel.playables[i2]
                    item.isRead = i2 < prevCount
                }
            }
            initiateRepository(type, listOf(uiModel))
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    /** Whether a story is selected (a restored player without one closes). */
    fun isStoryActive(): Boolean = getSelectedPlaylist() != null

    /**
     * The stories stored under the player's broadcaster (fetched again when none are stored),
     * placed with their ads as the player's playlists.
     */
    fun loadStories(type: BlazeStoriesAdsConfigType) = safeViewModelScopeIO {
        val key = getPlaylistKey()
        // Fetches only when nothing is stored under the key; the stored list is read again
        // afterwards because the fetch may have filled it.
        if (repository.getStories(key).isEmpty()) repository.prefetchStories(key)
        val entryStoryId = entryPlaylistId
        // A story opened by its id whose entry stores none (and has no source to fetch them
        // again) is fetched alone.
        if (repository.getStories(key).isEmpty() && entryStoryId != null) {
            FetchFirstStoryCoroutine(entryStoryId, this@StoryPlayerViewModel, entryStoryId, type)()
            // Returns so that the empty stored list is not placed as the player's playlists.
            return@safeViewModelScopeIO
        }
        // Every stored story is mapped and sent through ad placement as one playlist each.
        initiateRepository(type, repository.getStories(key).map { W(it) })
    }

    /** The key the player's stories are stored under in the repository: its broadcaster. */
    fun getPlaylistKey(): String = broadcasterId.orEmpty()

    /** The data source a story fetched for the player is stored under: the player's entry. */
    fun getDataSourceId(): String = getPlaylistKey()

    /**
     * Gives the index of the entry playlist, or 0 when entryPlaylistId is null or absent, so ad
     * placement then counts from the first playlist.
     */
    fun getStoryEntryPointIndex(playlists: List<BlazePlaylist> = allPlaylists): Int {
        return playlists.indexOfFirst { it.playlistId == entryPlaylistId }.takeIf { it >= 0 } ?: 0
    }

    /**
     * Returns storiesList unchanged when no stories ads config of this type is found. Otherwise it
     * stores the config's counter in adsProvider for later ad requests. It then places ads every x
     * playlists after the entry playlist, or at fixed page indexes inside each playlist, and
     * leaves the list as it is for NoAdsPosition.
     */
    private fun insertAds(type: BlazeStoriesAdsConfigType, storiesList: List<BlazePlaylist>): List<BlazePlaylist> {
        val config = adsProvider
        val startIndex = getStoryEntryPointIndex(storiesList)
        // Only custom native ads placed between playlists receive this flag; ads placed at fixed
        // page indexes always pass false.
        val closeButtonVisible = playerStyle?.buttons?.exit?.isVisibleForAds ?: false

        // A missing app configuration passes null to the selector.
        val adConfiguration = AppConfigRepository.appConfiguration?.adsConfiguration?.adsConfigs?.filterIsInstance<AdsConfig.Stories>()
        val storiesAdsConfig = AdsConfigSelector.selectStoriesAdsConfig(type, adConfiguration)

        return storiesAdsConfig?.let { currentConfig ->
            config.counter = currentConfig.counter

            val resultList = when (val adType = currentConfig.sequenceConfig) {
                is EveryXStoriesConfig -> {
                    var interval = adType.x
                    val adTag = currentConfig.adTag()
                    val newList = storiesList.toMutableList()
                    val sampleAdInfo = storiesList.firstOrNull()?.defaultAdsInfo
                    // The first playlist's own ad configuration may override the interval
                    sampleAdInfo?.adsConfiguration?.let { adsConfig ->
                        val intervalConfig = AdsConfigSelector.selectStoriesAdsConfig(
                            BlazeStoriesAdsConfigType.EVERY_X_STORIES,
                            adsConfig.adsConfigs.filterIsInstance<AdsConfig.Stories>()
                        )?.sequenceConfig
                        if (intervalConfig is EveryXStoriesConfig) {
                            interval = intervalConfig.x
                        }
                    }

                    // When the first playlist's ad info yields IMA info, no playlists are added.
                    // The ad is attached to the last playing page of every interval-th playlist
                    // after the entry. For example, with entry 1, interval 3 and 10 playlists,
                    // playlists 4 and 7 get it.
                    AdsConfigSelector.createImaAdInfo(sampleAdInfo)?.let { imaAdInfo ->
                        var nextInsertIndex = startIndex + interval
                        // An interval of zero would never advance the loop, and a negative one
                        // would move backwards, so both are skipped.
                        if (interval > 0 && nextInsertIndex >= 0) {
                            while (nextInsertIndex < newList.size) {
                                // Each page gets its own blazeDeepCopy of the ad info rather than
                                // one shared object.
                                newList.getOrNull(nextInsertIndex)?.also { playlist ->
                                    playlist.playables.getOrNull(playlist.indexOfLastPlayingPlayable())?.externalContentToShow = imaAdInfo.blazeDeepCopy()
                                }?.also { newList[nextInsertIndex] = it }
                                nextInsertIndex += interval
                            }
                        }
                    } ?: run {
                        // Without IMA info, a new one-page playlist holding a custom native ad
                        // request under a random id is inserted instead.
                        if (interval > 0 && startIndex >= 0) {
                            var nextInsertIndex = startIndex + interval
                            var adIndex = 0
                            while (nextInsertIndex < newList.size) {
                                val adRequest = AdsConfigSelector.createCustomNativeAdRequest(
                                    adIndex++,
                                    BlazeAdRequestData(sampleAdInfo),
                                    adTag,
                                    closeButtonVisible
                                )
                                newList.add(nextInsertIndex, BlazePlaylist(UUID.randomUUID().toString(), listOf(adRequest), null))
                                // Adding interval + 1 skips past the inserted ad. With entry 0,
                                // interval 2 and stories S0 to S4, the list becomes S0 S1 A S2 S3
                                // A S4, so two stories always separate the ads.
                                nextInsertIndex += interval + 1
                            }
                        }
                    }
                    newList
                }

                is FixedPagesIndexConfig -> {
                    val adTag = currentConfig.adTag()
                    val newList = storiesList.toMutableList()
                    // Declared outside the map, so ad numbering continues across playlists instead
                    // of restarting at 0 for each one.
                    var adIndex = 0

                    newList.map { playlist ->
                        var adIndexes = adType.indexes
                        // A playlist's own ad info may replace the configured page indexes for
                        // that playlist alone.
                        val baseIntervalConfig = playlist.adInfo
                        baseIntervalConfig?.adsConfiguration?.let { adsConfig ->
                            val fixedConfig = AdsConfigSelector.selectStoriesAdsConfig(
                                BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX,
                                adsConfig.adsConfigs.filterIsInstance<AdsConfig.Stories>()
                            )?.sequenceConfig
                            if (fixedConfig is FixedPagesIndexConfig) {
                                adIndexes = fixedConfig.indexes
                            }
                        }
                        // Get unique indexes for ads
                        val positions = adIndexes.toSortedSet()
                            // Exclude current index
                            .filter { it != playlist.indexOfLastPlayingPlayable() }
                            // Adjust indexes if necessary
                            .mapIndexed { index, position ->
                                when (baseIntervalConfig?.type) {
                                    // IMA ads attach to existing pages, so their positions stay as
                                    // they are. Inserted ads push later pages right, so each
                                    // position is shifted by the number of earlier insertions.
                                    // With indexes {1, 3} and current page 0, custom native ads go
                                    // to 1 and then 4, which still sits just before the original
                                    // page 3.
                                    AdInfoType.IMA -> position
                                    AdInfoType.CustomNative -> position + index
                                    null -> position + index
                                }
                            }

                        // Create new list from playables
                        val newPlayables = playlist.playables.toMutableList()
                        for (position in positions) {
                            // Positions past the end are skipped; an index 7 in a five-page story
                            // gets no ad.
                            if (position >= newPlayables.size) continue
                            // The same ad info decides every position, so a playlist gets either
                            // only attached IMA ads or only inserted custom native ads.
                            val adRequest = AdsConfigSelector.createImaAdInfo(baseIntervalConfig)
                            if (adRequest != null) {
                                // Attach the ad to the existing page
                                newPlayables[position].externalContentToShow = adRequest.blazeDeepCopy()
                            } else {
                                val adData = AdsConfigSelector.createCustomNativeAdRequest(
                                    adIndex,
                                    BlazeAdRequestData(baseIntervalConfig),
                                    adTag,
                                    false
                                )
                                newPlayables.add(position, adData)
                            }
                            adIndex++
                        }
                        playlist.copy(playables = newPlayables)
                    }
                }

                is NoAdsPosition -> storiesList
            }
            resultList
        } ?: storiesList
    }

    /**
     * Places ads, then numbers each playlist and each page by position through indexInArray on the
     * results of copy(). It keeps that full list in playlists for ad requests and publishes only
     * the visible part.
     */
    fun initiateRepository(type: BlazeStoriesAdsConfigType, storiesList: List<BlazePlaylist>) {
        val storiesWithAds = insertAds(type, storiesList)
        playlists = storiesWithAds

        val indexedPlaylists = storiesWithAds.mapIndexed { playlistIndex, playlist ->
            val playlistCopy = playlist.copy()
            playlistCopy.indexInArray = playlistIndex
            playlistCopy.playables = playlistCopy.playables.mapIndexed { playableIndex, item ->
                val itemCopy = item.copy()
                itemCopy.indexInArray = playableIndex
                itemCopy
            }
            playlistCopy
        }
        // Kept with hidden placeholders still in it, so upcoming ad requests can find them.
        // Numbering happens before filtering, so if a hidden placeholder sat at index 1, the
        // visible pages keep indexInArray 0 and 2.
        playlists = indexedPlaylists

        // Hidden placeholders are left out, and so are playlists left without playables
        val visiblePlaylists = indexedPlaylists.map { playlist ->
            val playlistCopy = playlist.copy()
            playlistCopy.playables = playlistCopy.playables.filterNot {
                val playable = it.itemType
                playable is PlayablePlaceholder && playable.placeholder.shouldHideUntilLoaded
            }
            playlistCopy
        }.filter { it.playables.isNotEmpty() }

        // Publishing also assigns the global page numbers that navigation depends on.
        updatePlaylists(visiblePlaylists)
    }

    /** Sends the user's answer [response] to the interaction [interactionId] ([interactionType]). */
    suspend fun sendAnswerInteraction(interactionId: String, interactionType: String, response: String) =
        SendAnswerInteractionCoroutine(interactionId, interactionType, response, this)()

    /**
     * Acts only on placeholder items. The AD_REQUESTED event carries props of the page currently
     * playing, not of the requested item. On the main thread the placeholder is then loaded.
     */
    fun requestAd(
        item: PlayableItem,
        playlist: BlazePlaylist
    ) {
        val placeholder = (item.itemType as? PlayablePlaceholder)?.placeholder ?: return
        val currentPlayable = currentPlayable()?.itemType
        val adProps = when (currentPlayable) {
            is PlayableAd -> createStoryPlayerAdProps(this, currentPlayable)
            else -> null
        }
        val storyProps = when (currentPlayable) {
            is PlayableStoryPage -> createStoryPlayerProps(this, currentPlayable)
            else -> null
        }
        trackEvent(
            AnalyticsEvent.defaultEvent(
                actionName = EventActionName.AD_REQUESTED,
                eventCategoryType = EventCategoryType.AD,
                referring = buildReferringProps(this),
                story = storyProps,
                ad = adProps
            )
        )
        BlazeSDK.dispatchOnMain {
            loadPlaceholder(placeholder) { loadedItem ->
                val replaceIndex = playlist.playables.indexOf(item)
                if (loadedItem != null && replaceIndex >= 0) {
                    playlist.playables = playlist.playables.toMutableList().also { it[replaceIndex] = loadedItem }
                }
            }
        }
    }

    /**
     * Acts as a toggle. Captions turn on only when the track has captions and they were not
     * already on, so an on state or a track without captions both end off. CC_ON or CC_OFF is sent
     * only for story pages.
     */
    fun onClosedCaptionsChanged(track: CaptionsTrack) {
        runCatching {
            captionsEnabled = track.hasCaptions() && captionsEnabled != true
            track.isSelected = captionsEnabled == true
            if (captionsEnabled == true) {
                val playable = currentPlayable()?.itemType as? PlayableStoryPage ?: return
                val storyPlayerProps = createStoryPlayerProps(this, playable)
                sendStoryEvent(this, EventActionName.CC_ON, storyPlayerProps)
            } else {
                val playable = currentPlayable()?.itemType as? PlayableStoryPage
                val storyPlayerProps = playable?.let { createStoryPlayerProps(this, it) }
                storyPlayerProps?.let {
                    sendStoryEvent(this, EventActionName.CC_OFF, it)
                }
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    /**
     * Forward at a playlist's last page emits NEXT, with closedByUser true only on the last
     * playlist. Backward at a playlist's first page restarts the first playlist or emits PREV. Any
     * other step moves one place in the global page list. Because the current page is not at a
     * playlist edge, that step stays inside the same playlist.
     */
    fun navigate(playableNavigation: PlayableNavigation) {
        runCatching {
            stickyHeader?.f(null)

            val currentPlaylist = getSelectedPlaylist() ?: return
            val currentStoryPage = currentPlayable() ?: return
            val currentIndex = currentPlaylist.indexOfLastPlayingPlayable()

            when (playableNavigation) {
                PlayableNavigation.FORWARD -> {
                    val isLastIndexOfPlaylist = currentIndex == currentPlaylist.playables.lastIndex
                    if (isLastIndexOfPlaylist) {
                        // indexOf returns -1 when the playlist is not found, which never equals
                        // lastIndex, so the user-closed flag stays false.
                        val currentPlaylistIndex = allPlaylists.indexOf(currentPlaylist)
                        val lastPlaylistIndex = allPlaylists.lastIndex
                        val isLastPlaylist = currentPlaylistIndex == lastPlaylistIndex
                        val closedByUser = isLastPlaylist
                        navigationEvents.i(Pair(closedByUser, NavigationDirection.NEXT))
                    } else {
                        moveToPage(
                            allPlayables.getOrNull(currentStoryPage.indexInTotalPlayables + 1),
                            EventNavigationDirection.FORWARD
                        )

                        // Prefetching follows only forward steps inside a playlist.
                        prefetchNearbyPages()
                    }
                }

                PlayableNavigation.BACKWARD -> {
                    val isFirstIndexOfPlaylist = currentIndex == 0
                    if (isFirstIndexOfPlaylist) {
                        val currentPlaylistIndex = allPlaylists.indexOf(currentPlaylist)
                        val isFirstPlaylist = currentPlaylistIndex == 0
                        if (isFirstPlaylist) {
                            runCatching {
                                // On the very first page of the first playlist, going back
                                // restarts playback instead of leaving.
                                player?.seekTo(0L)
                            }.onFailure {
                                BlazeSDK.globalThrowableCatcher(it, null)
                            }
                        } else {
                            val closedByUser = false
                            navigationEvents.i(Pair(closedByUser, NavigationDirection.PREV))
                        }
                    } else {
                        moveToPage(
                            allPlayables.getOrNull(currentStoryPage.indexInTotalPlayables - 1),
                            EventNavigationDirection.BACKWARD
                        )
                    }
                }
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    /** Back online: the current page is prepared again. */
    fun retryPlayback() {
        // Prepares the current page's media again without any analytics or read marking.
        currentPlayable()?.let { basePrepareMediaFor(it) }
    }

    /**
     * A null page does nothing, and the current page only gets its media prepared again. Otherwise
     * the exit of the old page is tracked before media changes so that it refers to that page.
     * Media is then prepared, ads are requested and story and page starts are tracked, and finally
     * the new page is recorded as last playing and read.
     */
    fun moveToPage(
        page: PlayableItem?,
        eventNavigationDirection: EventNavigationDirection
    ) {
        runCatching {
            page?.let {
                if (it == currentPlayable()) {
                    basePrepareMediaFor(it)
                    return
                }

                val previousPage = currentPlayable()

                // Track exit for current page
                if (previousPage != null) {
                    trackPageExit(this, eventNavigationDirection)
                }

                // Ads and other non-story items compare as null. Ad to ad therefore counts as the
                // same story, while story page to ad differs and tracks a story start.
                val isSameStory =
                    (previousPage?.itemType as? PlayableStoryPage)?.story?.id == (it.itemType as? PlayableStoryPage)?.story?.id

                basePrepareMediaFor(it)

                // Runs after media preparation because it looks up currentPlayable(), which must
                // already be the new page.
                requestAdsAfterCurrentPage()

                // Track story start for new story
                if (!isSameStory) {
                    trackStoryStart(this)
                }

                // Track page start for new page
                trackPageStart(this)

                // These run after basePrepareMediaFor, so currentPlayable() is already the new
                // page.
                getSelectedPlaylist()?.let { selectedPlaylist ->
                    currentPlayable()?.let { state ->
                        selectedPlaylist.lastPlayingPlayable = state
                        state.isRead = true
                        safeViewModelScopeIO {
                            // Saving the seen state runs on IO so navigation does not wait for it.
                            repository.markAsSeen(state.itemId)
                        }
                        // Kept at once, in the order the pages are played.
                        viewModelScope.launch(Dispatchers.Main.immediate) {
                            UpdateStoryIndexCoroutine(state, this@StoryPlayerViewModel)()
                        }
                    }
                }
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    /**
     * Numbers every page across playlists in order and writes the number onto the items
     * themselves. For example, playlists of 3 and 2 pages give 0 to 2 and then 3 to 4. A failure
     * leaves allPlayables empty.
     */
    fun updatePlaylists(newPlaylists: List<BlazePlaylist>) {
        allPlaylists = newPlaylists
        // Flatten all playlists into one list, numbering every playable globally
        val flatPlayables = try {
            var globalIndex = 0
            newPlaylists.flatMap { playlist ->
                playlist.playables.map { item ->
                    item.indexInTotalPlayables = globalIndex
                    globalIndex++
                    item
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            emptyList()
        }
        allPlayables = flatPlayables
        // An empty result keeps the previous playables published, while playlistsFlow still
        // receives the empty list.
        if (flatPlayables.isNotEmpty()) {
            playablesState.value = flatPlayables
        }
        playlistsState.value = newPlaylists
    }

    fun onAudioStateChanged(isMuted: Boolean) {
        setMuted(isMuted)
        // muteState is read after setMuted, so the audio event fires only when the stored state
        // ends up matching the request.
        if (isMuted != this.isMuted.value) return
        val playableItem = currentPlayable()?.itemType
        when (playableItem) {
            is PlayableStoryPage -> {
                val storyPlayerProps = createStoryPlayerProps(this, playableItem)
                sendStoryEvent(this, EventActionName.AUDIO, storyPlayerProps)
                if (playableItem.page.interaction != null) {
                    val playerInteractionProps =
                        createStoryPlayerInteractionProps(this, playableItem)
                    sendInteractionEvent(this, EventActionName.AUDIO, playerInteractionProps)
                }
            }
            else -> Unit
        }
    }

    // ============================================
    // Playlist Management Helper Functions
    // ============================================

    fun getSelectedPlaylist(): BlazePlaylist? = allPlaylists.find { it.playlistId == selectedPlaylistId }

    /**
     * Returns null rather than -1 when no playlist is selected.
     */
    fun getSelectedPlaylistIndex(): Int? = allPlaylists.indexOfFirst { it.playlistId == selectedPlaylistId }.takeIf { it >= 0 }

    // ============================================
    // Prefetching
    // ============================================

    fun prefetchNearbyPages() {
        // For prefetchCounts [2, 1] with the selected playlist at 4 and its last played page at 1,
        // this loads pages 2 and 3 of playlist 4. It also loads the page at playlist 5's last
        // playing index. Missing pages are skipped, and a missing playlist ends the whole loop.
        runCatching {
            for ((positionIndex, amountToPrefetch) in cachingLevel.prefetchCounts.withIndex()) {
                val currentPlaylistIndex = getSelectedPlaylistIndex() ?: return
                val playlistToPrefetchFrom = allPlaylists.getOrNull(currentPlaylistIndex + positionIndex) ?: return

                var newPlayablesIndexToPrefetch =
                    playlistToPrefetchFrom.indexOfLastPlayingPlayable() + if (positionIndex == 0) 1 else 0

                val lastIndexToPrefetch = newPlayablesIndexToPrefetch + amountToPrefetch

                while (newPlayablesIndexToPrefetch < lastIndexToPrefetch) {
                    playlistToPrefetchFrom.playables.getOrNull(newPlayablesIndexToPrefetch)?.let { prefetch(it) }
                    newPlayablesIndexToPrefetch++
                }
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    /**
     * Searches the unfiltered playlists so hidden placeholders are included. It finds the current
     * page by item id and passes the items b_2.R yields for that index, counter + 1 and the page
     * list to requestAd. It returns if the current page or the selected playlist is missing.
     */
    fun requestAdsAfterCurrentPage() {
        val artifact = playlists.find { it.playlistId == selectedPlaylistId } ?: return
        val list = artifact.playables
        val counter = adsProvider.counter
        val startIndex = list.indexOfFirst { it.itemId == currentPlayable()?.itemId }
        if (startIndex < 0) return
        val iterator = b_2.R(startIndex, counter + 1, list).iterator()
        while (iterator.hasNext()) {
            val playableItem = iterator.next()
            requestAd(playableItem, getSelectedPlaylist() ?: return)
        }
    }

    fun requestAdsForUpcomingPlaylists() {
        val counter = adsProvider.counter
        // Returns when the selected playlist is not in the unfiltered list.
        val currentPlaylistIndex = playlists.indexOfFirst { it.playlistId == selectedPlaylistId }.takeIf { it >= 0 } ?: return
        for (playlist in b_2.R(currentPlaylistIndex, counter + 1, playlists)) {
            // Only playlists made entirely of ads and placeholders get their ads requested
            val firstStoryItem = playlist.playables.firstOrNull {
                it.itemType !is PlayableAd && it.itemType !is PlayablePlaceholder
            }
            if (firstStoryItem == null) {
                // requestAd ignores every item here that is not a placeholder.
                for (item in playlist.playables) {
                    requestAd(item, playlist)
                }
            }
        }
    }

    // ============================================
    // Lifecycle
    // ============================================

    fun updateFirstTimeSlideState() {
        // From buffering, reads the visited flag from the preferences file chosen by
        // BlazeSDK.isProd and then writes it as true. It stops when the flag was already set, and
        // otherwise goes idle only if the style shows the first-time slide. From idle, it stays
        // idle for story pages and stops for ads or an unknown type. Any other state stops.
        val state = when (firstTimeSlideState.value) {
            BufferingPlayerState.instance -> {
                val alreadyShown = try {
                    val sharedPref = AppContextHolder.context?.getSharedPreferences(
                        if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences",
                        0
                    )
                    val jsonString = sharedPref?.getString("shared_preferences_story_player_visited", "")
                    Gson().fromJson(jsonString, Boolean::class.javaObjectType)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    // An unreadable, missing or null stored value counts as not shown.
                    null
                } ?: false
                // The flag is written on every pass through this branch, so only the first
                // buffering for that preferences file can offer the slide.
                try {
                    val sharedPref = AppContextHolder.context?.getSharedPreferences(
                        if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences",
                        0
                    )
                    sharedPref?.edit()?.putString(
                        "shared_preferences_story_player_visited",
                        Gson().toJson(true) ?: ""
                    )?.apply()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
                if (alreadyShown) {
                    StoppedPlayerState.instance
                } else {
                    val style = playerStyle
                    if (style?.firstTimeSlide?.show == true) {
                        IdlePlayerState.instance
                    } else {
                        StoppedPlayerState.instance
                    }
                }
            }
            IdlePlayerState.instance -> {
                when (playableType) {
                    PlayableType.STORY_PAGE -> IdlePlayerState.instance
                    PlayableType.AD -> StoppedPlayerState.instance
                    null -> StoppedPlayerState.instance
                }
            }
            else -> StoppedPlayerState.instance
        }
        firstTimeSlideState.value = state
    }

    /**
     * Widget stories are cleared only when both conditions hold; the delegate hears of the
     * dismissal only for players opened from an entry point.
     */
    override fun onCleared() {
        super.onCleared()
        if (isWidgetPlayer() && clearOnDismiss) {
            StoriesRepositoryImpl.clearWidgetStories(widgetId.orEmpty())
        }
        if (entryParams != null) {
            BlazePlayerDelegate.onPlayerDismissed(BlazePlayerType.STORIES, playerId())
        }
    }

    /**
     * Acts only for a steady pause. Story pages send a story event, while ads also tell the
     * tracker that the video paused before sending the ad event.
     */
    override fun onForcedPause(pauseSteady: Boolean) {
        super.onForcedPause(pauseSteady)
        if (pauseSteady) {
            val playableItem = currentPlayable()?.itemType
            if (playableItem is PlayableStoryPage) {
                val storyPlayerProps = createStoryPlayerProps(this, playableItem)
                sendStoryEvent(this, EventActionName.FORCED_PLAYBACK_PAUSE, storyPlayerProps)
            } else if (playableItem is PlayableAd) {
                selviNia.onVideoPaused()
                val storyPlayerAdProps = createStoryPlayerAdProps(this, playableItem)
                sendAdEvent(this, EventActionName.AD_FORCED_PLAYBACK_PAUSE, storyPlayerAdProps)
            }
        }
    }

    /**
     * Mirrors onForcedPause for a steady play, telling the tracker that an ad's video resumed.
     */
    override fun onForcedPlay(playSteady: Boolean) {
        super.onForcedPlay(playSteady)
        if (playSteady) {
            val playableItem = currentPlayable()?.itemType
            if (playableItem is PlayableStoryPage) {
                val storyPlayerProps = createStoryPlayerProps(this, playableItem)
                sendStoryEvent(this, EventActionName.FORCED_PLAYBACK_PLAY, storyPlayerProps)
            } else if (playableItem is PlayableAd) {
                selviNia.onVideoResumed()
                val storyPlayerAdProps = createStoryPlayerAdProps(this, playableItem)
                sendAdEvent(this, EventActionName.AD_FORCED_PLAYBACK_PLAY, storyPlayerAdProps)
            }
        }
    }

}
