package featuredvideo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.content5.ContentItem
import app.dispatch.callComposable
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import app.navigation9.IntentLauncher
import app.refresh.appViewModel
import app.video.ui.FeaturedVideoPlaylistEvent
import app.video3.BlVideo
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.InternalPlaylistEvent
import playlist.PlaylistCardClicked
import playlist.PlaylistIndexSelected

/**
 * The featured video playlist widget in the lowered form its caller uses (app/actions'
 * ViewModelDispatchLambda, its last branch): the view model from the activity's factory.
 */
object FeaturedVideoComposables {

    @JvmStatic
    fun FeaturedVideoPlaylist(data: FeaturedVideoPlaylistWidgetData, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1_407_305_113)
        callComposable(c) { FeaturedVideoPlaylist(data, appViewModel<FeaturedVideoPlaylistViewModel>()) }
        c.endRestartGroup()?.updateScope { next, _ -> FeaturedVideoPlaylist(data, next, changed or 1) }
    }
}

/**
 * The playlist's videos, the selected one with its display time running under it. With autoplay
 * the card starts on show; when a video's time has run out the next one is selected (after the
 * last, the first). A tap selects a video; a tap on the selected one opens it in the video player.
 */
@Composable
internal fun FeaturedVideoPlaylist(data: FeaturedVideoPlaylistWidgetData, viewModel: FeaturedVideoPlaylistViewModel) {
    val context = LocalContext.current
    val videos = data.contentList.filterIsInstance<ContentItem>()
    val state = viewModel.stateFlow.collectAsState().value
    LaunchedEffect(viewModel) {
        if (data.widgetConfig.autoplayEnabled) viewModel.dispatch(FeaturedVideoPlaylistEvent.Visible)
        viewModel.events.collect { event ->
            if (event is InternalPlaylistEvent.Navigate) {
                val video = videos.getOrNull(viewModel.state.selectedIndex) ?: return@collect
                IntentLauncher(context).openVideoPlayer(BlVideo(video.id, data.playlistId, video.tags.filterIsInstance<String>()))
            }
        }
    }
    if (state.progress >= 1f && videos.isNotEmpty()) {
        LaunchedEffect(state.selectedIndex) { viewModel.dispatch(PlaylistIndexSelected((state.selectedIndex + 1) % videos.size)) }
    }
    Column(Modifier.fillMaxWidth()) {
        videos.forEachIndexed { index, video ->
            val selected = index == state.selectedIndex
            Column(
                Modifier.fillMaxWidth().testTag("playlist_video_$index").clickable {
                    viewModel.dispatch(if (selected) PlaylistCardClicked else PlaylistIndexSelected(index))
                }.padding(16.dp)
            ) {
                Text(video.title)
                if (selected && state.isExpanded) {
                    LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
                }
            }
        }
    }
}
