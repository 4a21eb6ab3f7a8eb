package playerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import player.AppPlayerView

/**
 * The players' shared [AppPlayerView]: one media3 [PlayerView] without controls (the holders draw
 * their own), moved from holder to holder as the pager settles.
 */
class MomentsPlayerContainerView(inflater: LayoutInflater) : AppPlayerView {

    val playerView: PlayerView = PlayerView(inflater.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        useController = false
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }

    override fun attach(player: Player) {
        playerView.player = player
    }

    override fun detach() {
        playerView.player = null
    }
}
