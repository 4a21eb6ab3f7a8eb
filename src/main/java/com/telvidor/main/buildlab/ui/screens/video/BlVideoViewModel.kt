/*
 * Drives a video player screen that opens on one video or on a playlist and keeps a BlVideoState
 * up to date through MVI actions. On creation it reads the route from SavedStateHandle, loads the
 * starting video or playlist on the IO dispatcher, and maps the result to a VideoPlayerState.
 * Later loads go through loadVideo, which either reads from the cached `videos` list or asks the
 * video repository, and then writes the player state or the error flag. Click, retry and autoplay
 * loads share one cancellable Job, so a newer request drops the one still pending.
 */
package com.telvidor.main.buildlab.ui.screens.video

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.AnalyticsTrackers
import androidx.lifecycle.viewModelScope
import auth.AuthFacade
import blvideo.BlVideoAction
import blvideo.BlVideoEffect
import blvideo.BlVideoState
import com.pl.library.sso.core.concurrency.DispatcherProvider
import config.WebUrlProvider
import configdata.ConfigRepository
import config.Environment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import mapper.VideoPlayerStateMapper
import mvi.MviStateViewModel
import app.video3.BaseRoute as Route
import playback.nextPlaylistItem
import player.VideoPlayerState
import playlistdata.PlaylistDataSource
import remoteconfig.RemoteConfigProvider
import result.DataResult
import result.Failure
import result.NoDataError
import result.RequestContext
import result.Success
import results.getOrThrow
import app.video3.BlVideoPlaylist as BlPlaylistRoute
import app.video3.BlVideo as BlVideoRoute
import video.SortOrder
import video.Video
import videodata.VideoDataSource
import java.util.Locale

/**
 * Several injected collaborators share the type AuthFacade. Only authFacade and loginFacade are
 * used here, for session changes and login.
 */
class BlVideoViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configRepository: ConfigRepository,
    private val savedStateHandle: SavedStateHandle,
    private val videoDataSource: VideoDataSource,
    private val playlistDataSource: PlaylistDataSource,
    private val authFacade: AuthFacade,
    private val profileFacade: AuthFacade,
    private val loginFacade: AuthFacade,
    private val webUrlProvider: WebUrlProvider,
    private val analyticsTrackers: AnalyticsTrackers,
    private val playerStateMapper: VideoPlayerStateMapper,
    private val remoteConfigProvider: RemoteConfigProvider,
) : MviStateViewModel<BlVideoState, BlVideoAction, BlVideoEffect>() {

    /**
     * Holds the one pending delayed load. Every path that starts a load cancels it first.
     */
    private var job: Job? = null

    // The screen is opened either from a single video or from a playlist.
    private val videoRoute: BlVideoRoute? = runCatching {
        // Any exception, or a route whose routeName is not BlVideoRoute's class name, leaves
        // videoRoute null through runCatching and getOrNull.
        val route = com.bumptech.glide.c_2.R(savedStateHandle, BlVideoRoute::class) as Route
        if (route.routeName != BlVideoRoute::class.java.name) null else route
    }.getOrNull() as BlVideoRoute?
    private val isFromVideo: Boolean
    private val isFromPlaylist: Boolean
    private val videoId: Long?
    private val playlistId: Long?
    private var videos: List<Video>
    private val language: String

    init {
        // Checked the same way as videoRoute. Both routes being null still lets the class build,
        // and then loadInitial fails with NoDataError.
        val playlistRoute = runCatching {
            val route = com.bumptech.glide.c_2.R(savedStateHandle, BlPlaylistRoute::class) as Route
            if (route.routeName != BlPlaylistRoute::class.java.name) null else route
        }.getOrNull() as BlPlaylistRoute?
        isFromVideo = videoRoute != null
        isFromPlaylist = playlistRoute != null
        // The matching route supplies each id, and the other route fills in. For example, a video
        // route with videoId 42 and playlistId 3 gives videoId 42 and playlistId 3, while
        // isFromPlaylist stays false.
        videoId = if (isFromVideo) videoRoute?.videoId else playlistRoute?.videoId
        playlistId = if (isFromPlaylist) playlistRoute?.playlistId else videoRoute?.playlistId
        videos = emptyList()
        language = android.support.v4.media.session.b_2.s0(Locale.getDefault()).a()
        Logger.i()
        viewModelScope.launch {
            // The loading runs on the IO dispatcher, and the state is set back in viewModelScope.
            // Success fills `player`, and any failure only sets hasError.
            val result = withContext(dispatcherProvider.io()) { loadInitial() }
            if (result is Success) {
                val playerState = result.data
                setState { it.copy(player = playerState) }
            } else {
                setState { it.copy(hasError = true) }
            }
        }
    }

    /**
     * A playlistId, from either route, takes precedence: the whole playlist is loaded. Without
     * one, a single video is loaded along with related videos.
     */
    private suspend fun loadInitial(): DataResult<VideoPlayerState> {
        val playlistId = playlistId
        if (playlistId == null) {
            val videoId = videoId ?: return Failure(NoDataError)
            val videoResult = videoDataSource.videoRepository.getVideo(videoId, language, true)
            val video = when (videoResult) {
                is Success -> videoResult.data
                is Failure -> return Failure(videoResult.error)
            }
            // Related videos are looked up by the tags that mention videos.
            val tags = video.tags.filter { it.contains("videos") }
            // Asks for at most 20 videos in descending order, matched on the filtered tags. An
            // empty tag list is still sent as is.
            val relatedResult = videoDataSource.videoRepository.getVideos(20, tags, emptyList(), SortOrder.DESCENDING, true)
            val related = when (relatedResult) {
                is Success -> relatedResult.data
                is Failure -> return Failure(relatedResult.error)
            }
            // Errors thrown by the config fetch or by the mapper become Failure(NoDataError).
            // `videos` is assigned first, so it keeps the related list even when the fetch then
            // throws.
            val state = runCatching {
                videos = related
                val url = configRepository.fetch(remoteConfigProvider.configKey(), RequestContext.current().value).getOrThrow().value
                playerStateMapper.createFromVideos(video, videos, url)
            }.getOrNull()
            return if (state != null) Success(state) else Failure(NoDataError)
        }
        val playlistResult = playlistDataSource.playlistRepository.getPlaylist(playlistId, language)
        val playlist = when (playlistResult) {
            is Success -> playlistResult.data
            is Failure -> return Failure(playlistResult.error)
        }
        val state = runCatching {
            videos = playlist.videos
            val videoId = videoId
            // Falls back to the first playlist entry when the requested id is absent. With the
            // list [7, 9] and videoId 5, video 7 is chosen. An empty playlist leaves current null
            // and gives NoDataError.
            val current = if (videoId != null) {
                videos.firstOrNull { it.id == videoId } ?: videos.firstOrNull()
            } else {
                videos.firstOrNull()
            }
            if (current == null) {
                null
            } else {
                val url = configRepository.fetch(remoteConfigProvider.configKey(), RequestContext.current().value).getOrThrow().value
                playerStateMapper.createFromVideos(current, videos, url)
            }
        }.getOrNull()
        return if (state != null) Success(state) else Failure(NoDataError)
    }

    override fun initialState(): BlVideoState = BlVideoState()

    override suspend fun handleAction(action: BlVideoAction) {
        when (action) {
            is BlVideoAction.VideoClicked -> {
                val videoId: Long? = action.videoId
                job?.cancel()
                // Replacing job means a click during the autoplay countdown aborts that countdown.
                job = viewModelScope.launch {
                    delay(0L)
                    loadVideo(videoId)
                }
            }
            is BlVideoAction.RetryClicked -> {
                // Retries the item the player currently marks as current. With no player state the
                // id is null, and loadVideo just sets hasError.
                val videoId = currentState().player?.currentItem?.id
                job?.cancel()
                job = viewModelScope.launch {
                    delay(0L)
                    loadVideo(videoId)
                }
            }
            is BlVideoAction.VideoCompleted -> {
                // The completion flag is set even when autoplay is off. After the 5000 ms wait,
                // the current item's id is loaded again through loadVideo.
                setState { it.copy(isVideoCompleted = true) }
                if (currentState().player?.autoplay == true) {
                    val videoId = currentState().player?.currentItem?.id
                    job?.cancel()
                    job = viewModelScope.launch {
                        delay(5000L)
                        loadVideo(videoId)
                    }
                }
            }
            is BlVideoAction.AutoplayToggled -> {
                // Turning autoplay off cancels whatever load is pending, which includes a pending
                // click or retry load.
                if (!action.enabled) {
                    job?.cancel()
                }
                setState { it.copy(player = it.player?.copy(autoplay = action.enabled)) }
            }
            is BlVideoAction.ShareClicked -> {
                var shareUrl: String? = null
                val language = language
                val urlProvider = webUrlProvider
                var videoId: Long? = videoId
                val playlistId = playlistId
                // Screens opened from a video share a video link: base URL, an extra path segment
                // only in Prod, then /language/video/id/slug, with playlist_id appended when
                // known. For id 42 with no matching entry in `videos`, the slug is empty, so the
                // link ends in "/video/42/".
                if (isFromVideo) {
                    val currentVideo = currentState().player?.video
                    if (currentVideo != null) {
                        videoId = currentVideo.id
                    }
                    if (videoId != null) {
                        val id: Long = videoId
                        val slug = videos.firstOrNull { it.id == id }?.slug ?: ""
                        val builder = StringBuilder()
                        builder.append(urlProvider.baseUrl())
                        if (urlProvider.environmentProvider.environment() == Environment.Prod) {
                            builder.append("/2027")
                        }
                        builder.append("/$language/video/$id/$slug")
                        if (playlistId != null) {
                            builder.append("?playlist_id=$playlistId")
                        }
                        shareUrl = builder.toString()
                    }
                } else if (playlistId != null) {
                    val builder = StringBuilder()
                    builder.append(urlProvider.baseUrl() + "/" + language + "/playlist/" + playlistId)
                    if (videoId != null) {
                        builder.append("?video_id=$videoId")
                    }
                    shareUrl = builder.toString()
                }
                // No Share effect is sent when neither branch built a URL.
                if (shareUrl != null) {
                    val url: String = shareUrl
                    sendEffect { BlVideoEffect.Share(url) }
                }
            }
            BlVideoAction.BackClicked -> navigateBack()
            is BlVideoAction.LoginClicked -> loginFacade.login(action.context)
            BlVideoAction.ObserveSession -> {
                // Each session change maps to isLoggedIn, true when a user is present. The
                // collection lives as long as viewModelScope.
                authFacade.repository.session.changes
                    .onEach { user -> setState { it.copy(isLoggedIn = user != null) } }
                    .launchIn(viewModelScope)
            }
        }
    }

    // Waits before moving on to the next playlist item when autoplay is on.
    private suspend fun playNextAfter(videoId: Long) {
        // The autoplay flag is checked before the 5000 ms wait, not after it.
        if (currentState().player?.autoplay != true) return
        delay(5000L)
        val items = currentState().player?.items ?: return
        // The item returned for videoId within the current items becomes the current item, and
        // then that item's id is loaded.
        val next = nextPlaylistItem(videoId, items)
        setState { it.copy(player = it.player?.copy(currentItem = next)) }
        loadVideo(currentState().player?.currentItem?.id)
    }

    /** Shows the video [videoId] in the player, as a click on it does. */
    suspend fun selectVideo(videoId: Long): DataResult<VideoPlayerState> = loadVideo(videoId)

    /**
     * Playlist screens resolve the id only from the cached `videos` list, with no network call.
     * Other screens fetch the video from the repository in the current language.
     */
    private suspend fun loadVideo(videoId: Long?): DataResult<VideoPlayerState> {
        val videoResult: DataResult<Video> = if (videoId == null) {
            Failure(NoDataError)
        } else if (isFromPlaylist) {
            val video = videos.firstOrNull { it.id == videoId }
            if (video != null) Success(video) else Failure(NoDataError)
        } else {
            videoDataSource.videoRepository.getVideo(videoId, language, true)
        }
        val result: DataResult<VideoPlayerState> = when (videoResult) {
            is Success -> {
                val state = runCatching {
                    val video = videoResult.data
                    // Keeps the existing playlist items, and autoplay defaults to true when there
                    // is no player state yet.
                    val items = currentState().player?.items ?: emptyList()
                    val url = configRepository.fetch(remoteConfigProvider.configKey(), RequestContext.current().value).getOrThrow().value
                    playerStateMapper.createFromItems(video, items, url, currentState().player?.autoplay ?: true)
                }.getOrNull()
                if (state != null) Success(state) else Failure(NoDataError)
            }
            is Failure -> Failure(videoResult.error)
        }
        if (result is Success) {
            val playerState = result.data
            // A successful load also clears any earlier error flag.
            setState { it.copy(player = playerState, hasError = false) }
        }
        if (result !is Failure) return result
        setState { it.copy(hasError = true) }
        // A null id leads to no skip attempt, because playNextAfter needs an id to find the next
        // item.
        if (videoId == null) return result
        // A video that fails to load is skipped.
        playNextAfter(videoId)
        return result
    }
}
