// The view properties that the kotlin-android-extensions plugin generated for layout/fragment_video_player,
// written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_video_player

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.pl.rwc.video.R
import com.pl.rwc.video.platform.player.VideoPlayerControlsLayout

val Fragment.videoPlayerContainer: FrameLayout get() = requireView().requireViewById(R.id.videoPlayerContainer)

val Fragment.videoPlayerControls: VideoPlayerControlsLayout get() = requireView().requireViewById(R.id.videoPlayerControls)

val Fragment.pbBuffering: ProgressBar get() = requireView().requireViewById(R.id.pbBuffering)
