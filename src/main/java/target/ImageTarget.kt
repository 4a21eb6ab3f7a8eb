package target

import android.view.View

/**
 * Where an image request puts its result; a target backed by a view names it, so that a request
 * measured from that same view can count as done.
 */
interface ImageTarget {
    val view: View?
}
