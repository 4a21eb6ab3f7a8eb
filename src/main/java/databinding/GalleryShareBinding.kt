/*
 * Binds the gallery share layout: a FrameLayout root holding the share image and a progress bar.
 * This binding has no separate bind factory, so inflate does the cast and the lookups itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.telvidor.main.R

/** View binding of layout/gallery_share, in the form the build tools generate. */
class GalleryShareBinding private constructor(
    private val root: FrameLayout,
    val imgShare: View,
    val progressBar: ProgressBar,
) : ViewBinding {

    /**
     * Returns the FrameLayout that inflate created.
     */
    override fun getRoot(): FrameLayout = root

    companion object {
        /**
         * The only way to get this binding, since the constructor is private and there is no bind.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleryShareBinding {
            // The cast runs before attaching, so a root of another type throws ClassCastException
            // and nothing is added to the parent.
            val root = inflater.inflate(R.layout.gallery_share, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // Either id missing throws IllegalArgumentException, after the view may already have
            // been attached.
            return GalleryShareBinding(root, root.requireViewById(R.id.imgShare), root.requireViewById(R.id.progressBar))
        }
    }
}
