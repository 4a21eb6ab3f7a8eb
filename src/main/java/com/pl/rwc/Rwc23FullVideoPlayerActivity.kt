/*
 * Plays one video full-screen with ExoPlayer, starting at a position passed in the launching
 * Intent, and lets the user move it into picture-in-picture with a play/pause action. onCreate
 * reads the extras, inflates the layout, then starts the player and publishes it and the activity
 * through the companion object. PipActionsReceiver uses those to toggle playback from the
 * picture-in-picture window and refresh the action icon. When the controls show or hide, the close
 * and picture-in-picture buttons follow them. On destroy, the final position and playing state are
 * passed to VideoPlayerHost and InlineVideoHost before the player is released.
 */
package com.pl.rwc

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerControlView
import databinding.FullVideoPlayerBinding
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.show
import playback.InlineVideoHost
import playback.VideoPlayerHost
import resources.Drawables
import resources.Strings

class Rwc23FullVideoPlayerActivity : AppCompatActivity() {
    private lateinit var player: ExoPlayer
    private var binding: FullVideoPlayerBinding? = null
    private lateinit var videoUrl: String
    /**
     * Start offset in milliseconds, taken from the CURRENT_POSITION extra and defaulting to 0.
     */
    private var currentPosition: Long = 0

    /**
     * Picture-in-picture needs API 24 (N) or later as well as the device feature, so older
     * versions return false.
     */
    private fun isPipSupported(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_PICTURE_IN_PICTURE
        )
        else false
    }

    private fun startPlayer(videoUrl: String) {
        // An empty URL, which is also what a missing extra becomes, shows a toast and finishes
        // without creating the player.
        if (videoUrl.isNotEmpty()) {
            val mediaItem =
                MediaItem.Builder().setUri(videoUrl).build()

            player = ExoPlayer.Builder(applicationContext).build()

            player.addMediaItem(mediaItem)

            binding?.playerView?.player = player
            binding?.playerView?.setControllerVisibilityListener(
                PlayerControlView.
                VisibilityListener(::onControllerVisibilityChanged)
            )
            // Setting playWhenReady before prepare makes playback begin once the media at
            // currentPosition is buffered.
            player.playWhenReady = true
            player.prepare()
            player.seekTo(currentPosition)
            // Published to the companion so the broadcast receiver can control this same player.
            pipPlayer = player
        } else {
            Toast.makeText(applicationContext, getString(Strings.videoUnavailable), Toast.LENGTH_LONG)
                .show()
            finish()
        }
    }

    private fun onControllerVisibilityChanged(visibility: Int) = updateControls(visibility)

    private fun setupClickListeners() {
        binding?.closeButton?.setOnClickListener(::onCloseClicked)
        binding?.pipButton?.setOnClickListener(::onPipButtonClicked)
    }

    private fun onCloseClicked(v: View) = finish()

    private fun onPipButtonClicked(v: View) = updatePictureInPictureParams()

    /**
     * The close button appears whenever the controls are visible, and the picture-in-picture
     * button only appears where the device supports it.
     */
    private fun updateControls(visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding?.closeButton?.show()
            val context = binding?.root?.context
            if (context != null && isPipSupported(context)) {
                binding?.pipButton?.show()
            } else {
                binding?.pipButton?.hide()
            }
        } else {
            binding?.closeButton?.hide()
            binding?.pipButton?.hide()
        }
    }

    private fun releasePlayers() {
        // The player is only created when a video URL was given
        if (::player.isInitialized) {
            // Reported before stop() so both hosts get the position and playing state reached
            // here.
            VideoPlayerHost.updatePlaybackState(player.currentPosition,player.isPlaying)
            InlineVideoHost.updatePlaybackState(player.currentPosition, player.isPlaying)
            val ownsPipPlayer = pipPlayer === player
            player.stop()
            if (ownsPipPlayer) pipPlayer.stop()
            player.release()
            if (ownsPipPlayer) pipPlayer.release()
        }
        // Dropped so no views stay referenced after the activity is destroyed.
        binding = null
    }

    /**
     * isPlaying=false (the button) enters picture-in-picture, while true (the receiver) only
     * updates the parameters of the window that is already open. The icon follows the player's
     * real state: pause while playing, play otherwise.
     */
    fun updatePictureInPictureParams(isPlaying: Boolean = false) {
        val actions: MutableList<RemoteAction> = mutableListOf()

        // Both actions share this Intent with request code 0 and FLAG_UPDATE_CURRENT, so one
        // PendingIntent is reused and the receiver toggles playback.
        val playPauseIntent = Intent(this, PipActionsReceiver::class.java)
        playPauseIntent.action = "PIP_ACTION_PAUSE"


        if(player.isPlaying) {
            actions.add(RemoteAction(
                Icon.createWithResource(this, Drawables.pauseIcon),
                "pause",
                "pause picture in picture video",
                PendingIntent.getBroadcast(this, 0, playPauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            ))

        } else {
            actions.add(RemoteAction(
                Icon.createWithResource(this, Drawables.playIcon),
                "play",
                "play picture in picture video",
                PendingIntent.getBroadcast(this, 0, playPauseIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            ))

        }

        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(actions)
            .build()

        if(!isPlaying)
            enterPictureInPictureMode(params)
        else
            setPictureInPictureParams(params)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing URL becomes an empty string, which startPlayer treats as unavailable.
        videoUrl = intent.getStringExtra("VIDEO_URL") ?: ""
        currentPosition = intent.getLongExtra("CURRENT_POSITION", 0)
        super.onCreate(savedInstanceState)

        binding = FullVideoPlayerBinding.inflate(layoutInflater)

        setContentView(binding?.root)

        activity = this

        setupClickListeners()
        startPlayer(videoUrl)
    }

    override fun onDestroy() {
        releasePlayers()
        super.onDestroy()
    }

    /**
     * Finishing on stop keeps nothing in the background; onDestroy then runs releasePlayers.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    class PipActionsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Reacts only to the action string set in updatePictureInPictureParams.
            if (intent != null && "PIP_ACTION_PAUSE" == intent.action) {

                if (Rwc23FullVideoPlayerActivity.isPlaying()) Rwc23FullVideoPlayerActivity.pause()
                else Rwc23FullVideoPlayerActivity.play()

                // Passes true so the window's actions are refreshed rather than picture-in-picture
                // being entered again.
                activity.updatePictureInPictureParams(true)
            }
        }
    }

    // Shared with PipActionsReceiver so the picture-in-picture actions can control playback
    companion object{
        /**
         * Assigned in startPlayer, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var pipPlayer: ExoPlayer
            private set
        lateinit var activity: Rwc23FullVideoPlayerActivity
            private set

        fun isPlaying() = pipPlayer.isPlaying
        fun pause() = pipPlayer.pause()
        fun play() = pipPlayer.play()
    }
}
