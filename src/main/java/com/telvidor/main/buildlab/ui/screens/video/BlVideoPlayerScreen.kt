/*
 * Joins two view models: BlVideoViewModel owns the video, its list and autoplay, and sends share
 * and back as effects, while BrightcoveVideoPlayerViewModel owns the media player. When the chosen
 * video's media id changes, the player view model is told to initialise it. The player's end of
 * playback goes back as VideoCompleted, so what plays next is the video view model's choice.
 * Clicks on the buttons, the switch, retry and the list rows are all dispatched as BlVideoAction
 * values.
 */
package com.telvidor.main.buildlab.ui.screens.video

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.brightcove.player.BrightcoveVideoPlayerState
import app.brightcove.player.InitialisePlayer
import blvideo.BlVideoAction
import blvideo.BlVideoEffect
import com.telvidor.main.R
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import mvi.MviStateViewModel

/**
 * The video player screen: the view model's video plays in the Brightcove player, with its
 * title, the autoplay switch and the list it plays in; a video of the list plays when clicked,
 * the end of a video is told to the view model, and share and back go out as its effects.
 */
@Composable
fun BlVideoPlayerScreen(
    onBack: () -> Unit,
    viewModel: BlVideoViewModel = viewModel(),
    playerViewModel: BrightcoveVideoPlayerViewModel = viewModel(),
) {
    val context = LocalContext.current
    val state by viewModel.stateFlow.collectAsState()
    val playerState by playerViewModel.stateFlow.collectAsState()
    // The player state is read as BrightcoveVideoPlayerState, and its player can be null before
    // initialisation, so every use of it below is null-safe.
    val player = (playerState as BrightcoveVideoPlayerState).player

    // Keyed on the view model, so the session is observed and effects are collected once rather
    // than on each recomposition; collect suspends for as long as the screen is composed.
    LaunchedEffect(viewModel) {
        viewModel.dispatch(BlVideoAction.ObserveSession)
        viewModel.events.collect { effect ->
            when (effect) {
                is BlVideoEffect.Share -> context.startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, effect.url), null),
                )
                MviStateViewModel.NavigateBack -> onBack()
            }
        }
    }
    val mediaId = state.player?.video?.mediaId
    // Keyed on the media id: a list click or an autoplayed next video changes it and initialises
    // the player again, and a null id leaves the player untouched.
    LaunchedEffect(mediaId) {
        if (mediaId != null) playerViewModel.dispatch(InitialisePlayer(mediaId))
    }
    // Keyed on the player: when it is replaced, onDispose unhooks the listener from the old player
    // before it is added to the new one, so the old player's end no longer reaches the view model.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) viewModel.dispatch(BlVideoAction.VideoCompleted)
            }
        }
        player?.addListener(listener)
        onDispose { player?.removeListener(listener) }
    }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Row {
            IconButton(onClick = { viewModel.dispatch(BlVideoAction.BackClicked) }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            IconButton(onClick = { viewModel.dispatch(BlVideoAction.ShareClicked) }) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        }
        // The PlayerView is made once, and update sets whichever player is current, null included,
        // each time it runs.
        AndroidView(
            factory = { PlayerView(it) },
            update = { it.player = player },
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        )
        val current = state.player
        if (current != null) {
            Text(current.video.title, Modifier.padding(16.dp))
            Row(Modifier.padding(horizontal = 16.dp)) {
                Switch(checked = current.autoplay, onCheckedChange = { viewModel.dispatch(BlVideoAction.AutoplayToggled(it)) })
            }
        }
        // Retry shows whether or not a video is loaded, so a failure can still be retried.
        if (state.hasError) {
            TextButton(onClick = { viewModel.dispatch(BlVideoAction.RetryClicked) }) {
                Text(stringResource(R.string.retry))
            }
        }
        LazyColumn {
            // Without a loaded video the list is empty; a row sends its item's id, and the view
            // model chooses what plays.
            items(current?.items.orEmpty()) { item ->
                Text(
                    item.title,
                    Modifier.fillMaxWidth().clickable { viewModel.dispatch(BlVideoAction.VideoClicked(item.id)) }.padding(16.dp),
                )
            }
        }
    }
}
