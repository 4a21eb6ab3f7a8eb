/*
 * Overlay of playback controls (play/pause, seek bar, elapsed and total time, fullscreen button)
 * driven through a MediaPlayerControl. Nothing works until bind supplies the player, control and
 * formatter, because every update is a no-op while mediaControl is null. Showing the controls
 * starts a refresh loop that runs once a second and a five-second auto-hide. Both are posted on
 * this view and cancelled when the controls hide, the window hides or the view detaches. Player
 * events update the play/pause icon, and the end event switches it to a replay icon, after which a
 * tap reloads the media.
 */
package com.pl.rwc.video.platform.player

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.SeekBar
import com.pl.rwc.core.ui.ViewVisibility
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.video.platform.R
import com.calbeto.adk.Player
import com.calbeto.adk.player.event.api.data.MediaEndEvent
import com.calbeto.adk.player.event.api.data.MediaPauseEvent
import com.calbeto.adk.player.event.api.data.MediaPlayingEvent
import com.calbeto.adk.player.event.api.data.MediaUnPauseEvent
import com.calbeto.adk.player.event.api.data.PlayerEventListener
import kotlinx.android.synthetic.main.view_video_player_controls.*
import java.util.concurrent.TimeUnit

class VideoPlayerControlsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var mediaControl: MediaController.MediaPlayerControl? = null
    private var player: Player? = null
    private var dateUtils: TimeFormatter? = null
    var callback: VideoPlayerControlsCallback? = null
    var mediaId: String? = null

    /**
     * Makes show and hide idempotent and ends the refresh loop, because progressRunnable stops
     * reposting itself once this is false.
     */
    private var controlsVisible: Boolean = false

    /**
     * showControls only acts when the controls are hidden, so a tap while they are visible does
     * not reset the auto-hide timer.
     */
    private val playPauseClickListener = View.OnClickListener {
        togglePlayback()
        showControls()
    }

    private val fullscreenClickListener = View.OnClickListener {
        callback?.toggleOrientation()
    }

    /**
     * The pause, unpause and playing listeners only post an icon refresh to this view's queue, so
     * the icon follows mediaControl.isPlaying when the post runs, not the event type.
     */
    private val pauseListener = object : PlayerEventListener<MediaPauseEvent> {
        override fun onPlayerEvent(mediaPauseEvent: MediaPauseEvent) {
            post { updatePlayPauseIcon() }
        }
    }

    private val unpauseListener = object : PlayerEventListener<MediaUnPauseEvent> {
        override fun onPlayerEvent(mediaUnPauseEvent: MediaUnPauseEvent) {
            post { updatePlayPauseIcon() }
        }
    }

    private val playingListener = object : PlayerEventListener<MediaPlayingEvent> {
        override fun onPlayerEvent(mediaPlayingEvent: MediaPlayingEvent) {
            post { updatePlayPauseIcon() }
        }
    }

    /**
     * Stops the refresh loop and the auto-hide, then shows the replay icon. If the controls were
     * hidden, showControls reposts the hide timer, so they disappear after five seconds. If they
     * were already visible, no timer is reposted and they stay until tapped.
     */
    private val endListener = object : PlayerEventListener<MediaEndEvent> {
        override fun onPlayerEvent(mediaEndEvent: MediaEndEvent) {
            removeCallbacks(progressRunnable)
            removeCallbacks(hideControlsRunnable)
            post {
                imgPlaybackState.setImageResource(R.drawable.ic_video_replay)
                showControls()
            }
        }
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return
            }

            // The seek bar runs from 0 to 100 as a percentage of duration. With a duration of
            // 120000 ms, progress 25 seeks to 30000, and that time is shown at once instead of at
            // the next refresh.
            mediaControl?.let { mediaControl ->
                val duration = mediaControl.duration
                val newPosition = (duration * (progress / 100f)).toInt()
                mediaControl.seekTo(newPosition)
                updateCurrentTime(newPosition)
            }
        }

        // While the thumb is dragged, the refresh loop and auto-hide are paused so the loop cannot
        // move the bar under the finger; releasing the thumb restarts both.
        override fun onStartTrackingTouch(p0: SeekBar?) {
            removeCallbacks(progressRunnable)
            removeCallbacks(hideControlsRunnable)
        }

        override fun onStopTrackingTouch(p0: SeekBar?) {
            post(progressRunnable)
            postDelayed(hideControlsRunnable, hideDelayMillis)
        }
    }

    /**
     * Refreshes the times and the seek bar, then reposts itself each second; it stops without
     * error once the controls are hidden or no control is bound.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            mediaControl?.let {
                if (!controlsVisible) {
                    return@let
                }

                updateTimeVisibility()
                updateTotalTime()
                updateCurrentTime()
                updateSeekBarProgress()

                postDelayed(this, TimeUnit.SECONDS.toMillis(1))
            }
        }
    }

    private val hideControlsRunnable: Runnable = Runnable {
        hideControls()
    }

    init {
        View.inflate(context, R.layout.view_video_player_controls, this)
        imgPlaybackState.setOnClickListener(playPauseClickListener)
        imgVideoFullscreen.setOnClickListener(fullscreenClickListener)

        // A fixed max of 100 makes progress a percentage, which matches the conversions in
        // seekBarListener and updateSeekBarProgress.
        videoSeekBar.max = 100
        videoSeekBar.setOnSeekBarChangeListener(seekBarListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(progressRunnable)
        removeCallbacks(hideControlsRunnable)
    }

    /**
     * Any ACTION_DOWN toggles the controls and is consumed; every other action returns false and
     * is not handled here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                when {
                    controlsVisible -> hideControls()
                    !controlsVisible -> showControls()
                }

                return true
            }

            else -> false
        }
    }

    /**
     * Refreshing and auto-hide stop while the window is hidden and restart when it is shown
     * again with controls visible.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility != View.VISIBLE) {
            removeCallbacks(progressRunnable)
            removeCallbacks(hideControlsRunnable)
        } else if (controlsVisible) {
            removeCallbacks(progressRunnable)
            post(progressRunnable)
            removeCallbacks(hideControlsRunnable)
            postDelayed(hideControlsRunnable, hideDelayMillis)
        }
    }

    fun setIsFullScreen(isFullScreen: Boolean) {
        when {
            isFullScreen -> imgVideoFullscreen.setImageResource(R.drawable.ic_video_fullscreen_exit)
            else -> imgVideoFullscreen.setImageResource(R.drawable.ic_video_fullscreen)
        }
    }

    fun showControls() {
        if (!controlsVisible) {
            updateTimeVisibility()
            ViewVisibility.show(videoPlayerControlsContainer)

            controlsVisible = true
            updateTotalTime()
            updateCurrentTime()
            updateSeekBarProgress()

            // Removing each runnable before posting it keeps at most one refresh loop and one hide
            // timer queued.
            removeCallbacks(progressRunnable)
            post(progressRunnable)

            removeCallbacks(hideControlsRunnable)
            postDelayed(hideControlsRunnable, hideDelayMillis)

            callback?.onFullScreenExit()
        }
    }

    fun hideControls() {
        if (!controlsVisible) {
            return
        }

        ViewVisibility.hide(videoPlayerControlsContainer)

        removeCallbacks(progressRunnable)

        controlsVisible = false
        callback?.hideSystemUiIfLandscape()
    }

    /**
     * Must be called before the controls do anything. It registers the four player listeners on
     * the player's event dispatcher and shows the controls straight away.
     */
    fun bind(
        thePlatformPlayer: Player,
        mediaPlayerControl: MediaController.MediaPlayerControl,
        mediaUrl: String,
        dateUtils: TimeFormatter
    ) {
        mediaControl = mediaPlayerControl
        player = thePlatformPlayer
        mediaId = mediaUrl
        this.dateUtils = dateUtils

        thePlatformPlayer.asEventDispatcher()
            .addEventListener(MediaPauseEvent.getType(), pauseListener)
        thePlatformPlayer.asEventDispatcher()
            .addEventListener(MediaUnPauseEvent.getType(), unpauseListener)
        thePlatformPlayer.asEventDispatcher()
            .addEventListener(MediaPlayingEvent.getType(), playingListener)
        thePlatformPlayer.asEventDispatcher().addEventListener(MediaEndEvent.getType(), endListener)
        showControls()
    }

    private fun togglePlayback() {
        mediaControl?.let {
            when {
                it.isPlaying -> it.pause()
                // Playback reached the end: reload the media to replay it
                it.currentPosition == it.duration -> mediaId?.let { id ->
                    pbBuffering?.let { view ->
                        ViewVisibility.show(view)
                    }
                    // Reloading uses the stored mediaId through VideoPlayerUtils, with the
                    // buffering indicator shown first; nothing is reloaded when mediaId or player
                    // is null, but the controls are still hidden.
                    player?.let { localPlayer ->
                        VideoPlayerUtils.setMedia(localPlayer, id)
                    }
                    hideControls()
                }
                else -> it.start()
            }
        }
    }

    private fun updatePlayPauseIcon() {
        mediaControl?.let {
            when {
                it.isPlaying -> imgPlaybackState.setImageResource(R.drawable.ic_video_pause)
                else -> imgPlaybackState.setImageResource(R.drawable.ic_video_play)
            }
        }
    }

    /**
     * Time labels appear only when the duration is positive and the position is non-negative, so
     * an unknown or zero duration shows no times. The seek bar appears when seeking in either
     * direction is allowed.
     */
    private fun updateTimeVisibility() {
        mediaControl?.let {
            val showTimeViews = it.duration > 0 && it.currentPosition >= 0
            ViewVisibility.setVisible(txtTotalVideoTime, showTimeViews)
            ViewVisibility.setVisible(txtCurrentPlayTime, showTimeViews)
            ViewVisibility.setVisible(videoSeekBar, it.canSeekForward() || it.canSeekBackward())
        }
    }

    /**
     * Skipped when the duration is 0 or less, which also avoids dividing by zero. For example,
     * position 45000 of 180000 gives 25.0, shown as 25; the secondary progress takes the buffer
     * percentage directly.
     */
    private fun updateSeekBarProgress() {
        mediaControl?.let {
            if (it.duration > 0) {
                val progress: Float = (it.currentPosition.toFloat() / it.duration) * 100f
                videoSeekBar.progress = progress.toInt()
                videoSeekBar.secondaryProgress = it.bufferPercentage
            }
        }
    }

    private fun updateTotalTime() {
        mediaControl?.let {
            txtTotalVideoTime.text = dateUtils?.format(it.duration)
        }
    }

    /**
     * -1 means use the current playback position, and seekBarListener passes its target position
     * explicitly.
     */
    private fun updateCurrentTime(newTime: Int = -1) {
        mediaControl?.let {
            txtCurrentPlayTime.text =
                dateUtils?.format(if (newTime == -1) it.currentPosition else newTime)
        }
    }

    companion object {
        /**
         * Auto-hide delay of five seconds, applied each time the controls are shown or a seek drag
         * ends.
         */
        private val hideDelayMillis = TimeUnit.SECONDS.toMillis(5)
    }

}
