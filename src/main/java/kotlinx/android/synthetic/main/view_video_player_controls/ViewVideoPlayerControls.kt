// The view properties that the kotlin-android-extensions plugin generated for layout/view_video_player_controls,
// written as plain extension properties.
package kotlinx.android.synthetic.main.view_video_player_controls

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.pl.rwc.video.platform.R

/**
 * Each getter searches the receiver's subtree anew on every read and throws when the id is
 * missing, so the receiver must be the inflated controls view or one of its ancestors.
 */
val View.imgPlaybackState: ImageView get() = requireViewById(R.id.imgPlaybackState)

val View.imgVideoFullscreen: ImageView get() = requireViewById(R.id.imgVideoFullscreen)

val View.videoSeekBar: SeekBar get() = requireViewById(R.id.videoSeekBar)

val View.videoPlayerControlsContainer: View get() = requireViewById(R.id.videoPlayerControlsContainer)

val View.txtTotalVideoTime: TextView get() = requireViewById(R.id.txtTotalVideoTime)

val View.txtCurrentPlayTime: TextView get() = requireViewById(R.id.txtCurrentPlayTime)

/**
 * Unlike the others, this one uses findViewById and is nullable; a null means the view was not
 * found, and callers must handle that.
 */
val View.pbBuffering: ProgressBar? get() = findViewById(R.id.pbBuffering)
