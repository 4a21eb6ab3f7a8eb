/*
 * Takes a video id from an intent extra, hands it to the presenter, and then either opens the
 * platform video screen or shows an error. In every case the activity closes itself. start puts
 * the id into the extra. onCreate injects dependencies first and then reads the extra. The
 * presenter replies through openVideo or showError, and each of those finishes the activity.
 */
package com.pl.rwc.video.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.video.R
import com.pl.rwc.video.platform.PlatformVideoActivity
import errors.AppError
import injection.DeepLinkComponent
import javax.inject.Inject
import presentation.DeepLinkPresenter
import presentation.DeepLinkView
import visualiser.ErrorVisualiser

class DeepLinkVideoActivity : AppCompatActivity(), DeepLinkView {
    companion object {
        private const val VIDEO_ID_EXTRA = "VIDEO_ID"

        fun start(context: Context, videoId: Long) {
            val intent = Intent(context, DeepLinkVideoActivity::class.java)
            intent.putExtra(VIDEO_ID_EXTRA, videoId)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: DeepLinkPresenter

    @Inject
    lateinit var errorVisualiser: ErrorVisualiser

    private fun loadVideoFromIntent() {
        // -1 marks a missing extra, so a caller who passes -1 as a real id gets no load; the
        // activity just closes.
        val videoId = intent.getLongExtra(VIDEO_ID_EXTRA, -1L)
        if (videoId != -1L) {
            presenter.loadVideo(videoId)
        } else {
            finish()
        }
    }

    override fun showError(error: AppError) {
        errorVisualiser.show(this, error)
        finish()
    }

    override fun openVideo(videoId: Long) {
        PlatformVideoActivity.start(this, videoId)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit presenter and errorVisualiser are set before
        // loadVideoFromIntent uses them; reading either one before that would throw.
        DeepLinkComponent.builder()
            .appComponent(CoreApplication.resolveAppComponent(this))
            .activity(this)
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)
        loadVideoFromIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter so a load still in flight doesn't call back into a destroyed
        // activity.
        presenter.detach()
    }
}
