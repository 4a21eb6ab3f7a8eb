/*
 * Binds the mini controller layout: a ConstraintLayout root with a controls group, media
 * container, title, launch button, play/pause button, loading indicator and progress bar. inflate
 * inflates against the optional parent and attaches it on request. bind casts the root and
 * resolves the seven children by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/mini_controller, in the form the build tools generate. */
class MiniControllerBinding private constructor(
    private val root: ConstraintLayout,
    val controlsGroup: Group,
    val mediaContainer: FrameLayout,
    val titleText: TextView,
    val launchButton: View,
    val playPauseButton: ImageView,
    val loadingIndicator: ProgressBar,
    val progressBar: ProgressBar,
) : ViewBinding {

    /**
     * The narrower ConstraintLayout type spares callers a cast.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Attaches only when attachToParent is true and a parent is given.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MiniControllerBinding {
            // Inflated unattached, so the parent here only supplies layout params.
            val root = inflater.inflate(R.layout.mini_controller, parent, false)
            // Skipped when parent is null.
            if (attachToParent) parent?.addView(root)
            // bind does the cast, so a wrong root type fails there.
            return bind(root)
        }

        /**
         * Throws ClassCastException if the root is not a ConstraintLayout, and
         * IllegalArgumentException if any of the seven ids is missing.
         */
        @JvmStatic
        fun bind(root: View): MiniControllerBinding = MiniControllerBinding(
            root as ConstraintLayout,
            root.requireViewById(R.id.controlsGroup),
            root.requireViewById(R.id.mediaContainer),
            root.requireViewById(R.id.titleText),
            root.requireViewById(R.id.launchButton),
            root.requireViewById(R.id.playPauseButton),
            root.requireViewById(R.id.loadingIndicator),
            root.requireViewById(R.id.progressBar),
        )
    }
}
