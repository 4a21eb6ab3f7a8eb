package target

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Where an image request puts its result; a target backed by a view names it, so that a request
 * measured from that same view can count as done.
 */
interface ImageTarget {
    val view: View?

    /** Shows a request's loaded image. */
    fun showResource(drawable: Drawable)

    /** Shows what a failed request ends on (its error drawable, if any). */
    fun showPlaceholder(drawable: Drawable?)
}
