/*
 * Binds the full-screen video layout: a FrameLayout root with the player view and close and
 * picture-in-picture buttons. inflate creates it with no parent, and bind casts the root and looks
 * up the three children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.telvidor.main.R

/** View binding of layout/full_video_player, in the form the build tools generate. */
class FullVideoPlayerBinding private constructor(
    private val root: FrameLayout,
    val playerView: PlayerView,
    val closeButton: Button,
    val pipButton: Button,
) : ViewBinding {

    /**
     * Typed as FrameLayout, so callers get the root without a cast.
     */
    override fun getRoot(): FrameLayout = root

    companion object {
        /**
         * No parent is passed, so layout attributes on the XML root are ignored until the view is
         * added somewhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FullVideoPlayerBinding =
            bind(inflater.inflate(R.layout.full_video_player, null, false))

        /**
         * The cast throws ClassCastException if the root is not a FrameLayout, and a missing id
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(root: View): FullVideoPlayerBinding = FullVideoPlayerBinding(
            root as FrameLayout,
            root.requireViewById(R.id.playerView),
            root.requireViewById(R.id.closeButton),
            root.requireViewById(R.id.pipButton),
        )
    }
}
