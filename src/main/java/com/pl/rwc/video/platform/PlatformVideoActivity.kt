/*
 * Shows one video chosen by a numeric id. start() puts the id into an intent extra, and onCreate
 * or onNewIntent reads it back (0 when absent) and passes it to the injected presenter. The
 * presenter answers through playVideo, which records the video with the tracker and hands it to
 * the player fragment in the layout, if that fragment is present.
 */
package com.pl.rwc.video.platform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.backstack.BaseDaggerActivity
import com.pl.rwc.core.domain.error.ErrorInfo
import com.pl.rwc.core.domain.video.Video
import com.pl.rwc.video.platform.di.DaggerPlatformVideoScreenComponent
import com.pl.rwc.video.platform.player.VideoPlayerFragment
import javax.inject.Inject

class PlatformVideoActivity : BaseDaggerActivity(), MatchStatsView {

    @Inject lateinit var presenter: PlatformVideoPresenter
    @Inject lateinit var tracker: AnalyticsTracker


    companion object {

        private const val VIDEO_ID = "VIDEO_ID"

        fun start(context: Context, id: Long) {
            Intent(context, PlatformVideoActivity::class.java)
                .apply {
                    putExtra(VIDEO_ID, id)
                    context.startActivity(this)
                }
        }

    }

    private fun findPlayerFragment(): VideoPlayerFragment? {
        return supportFragmentManager.findFragmentById(R.id.video_player) as? VideoPlayerFragment
    }

    override fun playVideo(videoEntity: Video) {
        tracker.track(videoEntity, this)
        findPlayerFragment()?.loadMedia(videoEntity)
    }

    /**
     * Injection runs before super.onCreate, so presenter and tracker are set before base-class
     * code or restored fragments can reach them; reading a lateinit field before it is set throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerPlatformVideoScreenComponent.builder()
            .coreApplicationComponent(CoreApplication[this])
            .screenActivity(this)
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platform_video)
        presenter.loadVideo(intent.getLongExtra(VIDEO_ID, 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            val id = it.getLongExtra(VIDEO_ID, 0)
            presenter.loadVideo(id)
        }
    }

    override fun onError(error: ErrorInfo) {

    }

}
