/*
 * Runs a video screen. onViewCreated builds a player on the container view, wraps it in a
 * MediaController adapter, binds the custom controls view to it and asks the presenter to load the
 * video whose id is in the arguments; loadMedia then hands the URL to the player. Player events
 * show and hide a buffering spinner on the UI thread. Landscape means full screen, with system
 * bars hidden and translucent window flags set, while portrait restores the bars.
 * toggleOrientation forces the opposite orientation, and a one-shot sensor listener later returns
 * rotation to the device once it is physically turned to match.
 */
package com.pl.rwc.video.platform.player

import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.MediaController

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.date.TimeFormatter
import com.pl.rwc.core.util.applyPadding
import com.pl.rwc.core.util.getLogger
import com.pl.rwc.core.extensions.hide as gone
import com.pl.rwc.core.extensions.setVisible
import com.pl.rwc.core.extensions.show
import com.pl.rwc.video.R
import com.calbeto.adk.Player
import com.calbeto.adk.PlayerError
import com.calbeto.adk.player.event.api.data.MediaBufferCompleteEvent
import com.calbeto.adk.player.event.api.data.MediaBufferStartEvent
import com.calbeto.adk.player.event.api.data.MediaLoadStartEvent
import com.calbeto.adk.player.event.api.data.MediaStartEvent
import com.calbeto.adk.player.event.api.data.PlayerEventListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_video_player.*

import logging.reporting.ErrorReporter

/**
 * Acts as its own controls callback (set in setupPlayer) and as the decor view's system UI
 * listener (set in onViewCreated, cleared in onDestroyView).
 */
class VideoPlayerFragment : BaseFragment(), VideoPlayerControlsCallback, View.OnSystemUiVisibilityChangeListener,
    MatchStatsView {

    @Inject
    lateinit var presenter: VideoPlayerPresenter

    @Inject
    lateinit var dateUtils: TimeFormatter

    /**
     * Assigned in setupPlayer during onViewCreated; onResume, onPause and onDestroyView use it, so
     * they depend on the view having been created first.
     */
    private lateinit var player: Player
    private lateinit var playerMediaController: PlayerMediaController

    /**
     * Set by toggleOrientation and cleared by the next onConfigurationChanged, which enables the
     * sensor listener then, so the listener starts only after the forced rotation has been
     * applied.
     */
    private var orientationPending = false

    /**
     * Lazy, so requireContext is called on first use rather than at construction, when no context
     * is attached yet.
     */
    private val orientationBySensorEventListener: OrientationEventListener by lazy {
        object : OrientationEventListener(requireContext()) {
            /**
             * Angles in degrees; a reading counts as near a target only when it is strictly less
             * than 10 degrees away in either direction.
             */
            private val tolerance = 10
            private val portraitAngle = 0
            private val landscapeAngle = 90
            private val reverseLandscapeAngle = 270
            private val upsideDownAngle = 180

            override fun onOrientationChanged(orientation: Int) {
                // The listener reports ORIENTATION_UNKNOWN when the device lies about flat, and
                // the forced orientation stays in place then.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }

                // Once the configuration is already landscape, the lock is released only if the
                // device is held near 90 or 270 degrees. Any other angle, such as 0 while the
                // screen is still forced into landscape, leaves the lock on.
                val orientationConfig = resources.configuration.orientation
                if (orientationConfig == ORIENTATION_LANDSCAPE) {
                    if (angleNear(orientation, landscapeAngle, tolerance) ||
                        angleNear(orientation, reverseLandscapeAngle, tolerance)
                    ) {
                        // seems that we are progressing normally, release current lock and continue with normal feed
                        releaseOrientationLock()
                    }
                } else if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                    if (angleNear(orientation, portraitAngle, tolerance) ||
                        angleNear(orientation, upsideDownAngle, tolerance)
                    ) {
                        // seems that we are progressing normally, release current lock and continue with normal feed
                        releaseOrientationLock()
                    }
                }
            }

            /**
             * Takes the shorter way round the circle: a=355, b=0 gives diff 355 and min(355, 5) =
             * 5, which is near. a=80, b=90 gives 10, which is not near because the comparison is
             * strict.
             */
            private fun angleNear(a: Int, b: Int, threshold: Int): Boolean {
                val diff = Math.abs(a - b) % 360
                return minOf(diff, 360 - diff) < threshold
            }

            /**
             * Disabling first makes the listener act at most once per toggle; FULL_SENSOR then
             * lets the screen follow the device in all four directions again.
             */
            private fun releaseOrientationLock() {
                disable()
                activity?.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
    }

    /**
     * Each pass first calls applyPadding with all zeros. In landscape it then calls it again for
     * each side whose system window inset is positive, and in portrait only the zero call is made.
     * The insets are returned as received.
     */
    private val windowInsetsListener = OnApplyWindowInsetsListener { _, insets ->
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            videoPlayerControls.applyPadding(0, 0, 0, 0)
            if (insets.systemWindowInsetBottom > 0) {
                videoPlayerControls.applyPadding(bottom = insets.systemWindowInsetBottom)
            }

            if (insets.systemWindowInsetRight > 0) {
                videoPlayerControls.applyPadding(right = insets.systemWindowInsetRight)
            }

            if (insets.systemWindowInsetTop > 0) {
                videoPlayerControls.applyPadding(top = insets.systemWindowInsetTop)
            }

            if (insets.systemWindowInsetLeft > 0) {
                videoPlayerControls.applyPadding(left = insets.systemWindowInsetLeft)
            }
        } else {
            videoPlayerControls.applyPadding(0, 0, 0, 0)
        }

        insets
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_player, container, false)

    /**
     * Full screen is applied to the current orientation before the player is built. Without
     * arguments nothing is loaded, and a Bundle with no VIDEO_ID yields 0, which is passed on as
     * the id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(this)
        applyOrientation(resources.configuration)
        setupPlayer()

        if (isPictureInPictureSupported()) {
            // Picture-in-picture is offered only when isPictureInPictureSupported passes;
            // otherwise the minimise button is hidden.
            videoPlayerControls.findViewById<Button>(R.id.imgMinimise).show()

            videoPlayerControls.findViewById<Button>(R.id.imgMinimise).setOnClickListener {
                enterPictureInPicture()
            }

        } else {
            videoPlayerControls.findViewById<Button>(R.id.imgMinimise).gone()
        }

        arguments?.let { args ->
            val videoId = args.getLong("VIDEO_ID")
            presenter.loadVideo(videoId)
        }
    }

    override fun onResume() {
        super.onResume()

        // Entering picture-in-picture pauses the activity, so pause and resume are skipped while
        // in that mode and the video keeps playing in the small window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInPictureInPictureMode == true) {
            return
        }

        videoPlayerControls.showControls()
        player.lifecycle.onResume()
        playerMediaController.start()
    }

    override fun onPause() {
        super.onPause()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInPictureInPictureMode == true) {
            return
        }

        player.lifecycle.onPause()
        playerMediaController.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the player, then removes the system UI, sensor and insets listeners this
        // fragment registered.
        player.lifecycle.destroy()
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        orientationBySensorEventListener.disable()
        ViewCompat.setOnApplyWindowInsetsListener(videoPlayerControls, null)
    }

    /**
     * Reapplies full screen for the new orientation; a pending toggle enables the sensor listener
     * here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        applyOrientation(newConfig)

        if (orientationPending) {
            orientationBySensorEventListener.enable()
            orientationPending = false
        }
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // The navigation flag clears when the bars come back, for example after a swipe in
        // immersive mode, and the controls are shown; while it is set they are hidden.
        if ((visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            videoPlayerControls.showControls()
        } else {
            videoPlayerControls.hideControls()
        }
    }

    /**
     * The spinner is shown before the media is set and is hidden by the buffer-complete or
     * media-start event. The controls are bound to the player and controller before setMedia is
     * called.
     */
    override fun loadMedia(entity: Video) {
        videoPlayerControls.mediaId = entity.url
        // Stores the URL in the fragment's arguments under MEDIA_URL.
        arguments?.putString("MEDIA_URL", entity.url)
        pbBuffering.show()

        videoPlayerControls.bind(
            player,
            playerMediaController,
            entity.url,
            dateUtils
        )

        VideoPlayerUtils.setMedia(player, entity.url)
    }

    override fun hideSystemUiIfLandscape() {
        // resources needs an attached context, and this call can come in after the fragment has
        // left.
        if (!isDetached && context != null) {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                hideSystemUi()
            }
        }
    }

    override fun onFullScreenExit() {
        showSystemUi()
    }

    /**
     * Forces the opposite of the current orientation, for example SENSOR_LANDSCAPE from portrait.
     * The sensor variant still allows either landscape side, and the lock lasts until the sensor
     * listener sees the device turned to match.
     */
    override fun toggleOrientation() {
        orientationPending = true
        activity?.requestedOrientation = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun setBufferingVisible(isVisible: Boolean) {
        pbBuffering.setVisible(isVisible)
    }

    /**
     * A null configuration changes nothing.
     */
    private fun applyOrientation(configuration: Configuration?) {
        configuration?.let { config ->
            if (config.orientation == ORIENTATION_LANDSCAPE) {
                enterFullScreen()
            } else {
                exitFullScreen()
            }
        }
    }

    /**
     * The controller wraps the player, so it must be created after it. The event listeners are
     * registered here, before any media is set in loadMedia.
     */
    private fun setupPlayer() {
        player = Player(videoPlayerContainer)
        playerMediaController = PlayerMediaController(player)
        player.addErrorListener(PlayerErrorLogger)
        videoPlayerControls.callback = this
        bindBufferStartListener()
        bindBufferCompleteListener()
        bindLoadStartListener()
        bindMediaStartListener()
        ViewCompat.setOnApplyWindowInsetsListener(videoPlayerControls, windowInsetsListener)
    }

    /**
     * Used for landscape: hides the bars, switches the controls to full-screen mode and makes the
     * status and navigation bars translucent.
     */
    private fun enterFullScreen() {
        hideSystemUi()
        videoPlayerControls.setIsFullScreen(true)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Used for portrait: the reverse of enterFullScreen, clearing the same two flags.
     */
    private fun exitFullScreen() {
        showSystemUi()
        videoPlayerControls.setIsFullScreen(false)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    private fun hideSystemUi() {
        // Plain IMMERSIVE rather than sticky: a swipe brings the bars back and clears
        // HIDE_NAVIGATION, and onSystemUiVisibilityChange turns that into showing the controls.
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    private fun showSystemUi() {
        // Keeps the layout flags, so content still lays out behind the bars and only the bars
        // become visible again.
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    private fun isPictureInPictureSupported(): Boolean {
        // Needs API 24 or later and the device's picture-in-picture system feature.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true)
    }

    private fun enterPictureInPicture() {
        // API 26 or later takes default params from the builder and API 24 or 25 uses the
        // no-argument call. Both hide the controls first so the small window shows only video, and
        // older versions do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder().build()
            videoPlayerControls?.hideControls()
            activity?.enterPictureInPictureMode(params)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoPlayerControls?.hideControls()
            activity?.enterPictureInPictureMode()
        }
    }

    private fun bindBufferStartListener() {
        // Player events are posted to the UI thread before the spinner is touched. This listener
        // and the load-start one show it, and the buffer-complete and media-start ones hide it.
        player.asEventDispatcher().addEventListener(
            MediaBufferStartEvent.getType(),
            object : PlayerEventListener<MediaBufferStartEvent> {
                override fun onPlayerEvent(event: MediaBufferStartEvent) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            // A late event after the view is gone does nothing.
                            if (view != null) pbBuffering.show()
                        }
                    })

                }
            }
        )
    }

    private fun bindBufferCompleteListener() {
        player.asEventDispatcher().addEventListener(
            MediaBufferCompleteEvent.getType(),
            object : PlayerEventListener<MediaBufferCompleteEvent> {
                override fun onPlayerEvent(event: MediaBufferCompleteEvent) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            if (view != null) pbBuffering.gone()
                        }
                    })
                }
            }
        )
    }

    private fun bindLoadStartListener() {
        player.asEventDispatcher().addEventListener(
            MediaLoadStartEvent.getType(),
            object : PlayerEventListener<MediaLoadStartEvent> {
                override fun onPlayerEvent(event: MediaLoadStartEvent) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            if (view != null) pbBuffering.show()
                        }
                    })
                }
            }
        )
    }

    private fun bindMediaStartListener() {
        player.asEventDispatcher().addEventListener(
            MediaStartEvent.getType(),
            object : PlayerEventListener<MediaStartEvent> {
                override fun onPlayerEvent(event: MediaStartEvent) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            if (view != null) pbBuffering.gone()
                        }
                    })
                }
            }
        )
    }

    /**
     * Adapts the player for MediaController by forwarding each call. The exceptions are
     * getDuration, which maps the unknown value to 0, and the seek checks, which rely on it.
     */
    private inner class PlayerMediaController(player: Player) : MediaController.MediaPlayerControl {
        private val playerControl = player.asMediaPlayerControl()

        override fun start() {
            playerControl.start()
        }

        override fun pause() {
            playerControl.pause()
        }

        // the player reports Int.MAX_VALUE while the duration is not known
        override fun getDuration(): Int = playerControl.duration.let { if (it == Int.MAX_VALUE) 0 else it }

        override fun getCurrentPosition(): Int = playerControl.currentPosition

        override fun seekTo(position: Int) {
            playerControl.seekTo(position)
        }

        override fun isPlaying(): Boolean = playerControl.isPlaying

        override fun getBufferPercentage(): Int = playerControl.bufferPercentage

        override fun canPause(): Boolean = playerControl.canPause()

        override fun canSeekBackward(): Boolean = isSeekable()

        override fun canSeekForward(): Boolean = isSeekable()

        override fun getAudioSessionId(): Int = playerControl.audioSessionId

        /**
         * Seeking in either direction is allowed only for a positive duration, so media of unknown
         * length (reported as 0) cannot be seeked.
         */
        private fun isSeekable(): Boolean = getDuration() > 0
    }

    /**
     * Stateless and shared by every fragment instance; it hands each player error to
     * ErrorReporter.
     */
    private object PlayerErrorLogger : Player.ErrorListener {
        override fun onError(error: PlayerError) {
            ErrorReporter.log(error)
        }
    }

    companion object {
        init {
            getLogger(VideoPlayerFragment::class)
        }
    }
}
