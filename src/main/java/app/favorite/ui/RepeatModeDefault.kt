/*
 * Describes a playback request for a URI with repeat mode 1 and the DispatchLambda built with 12.
 */
package app.favorite.ui

import android.net.Uri
import app.actions.DispatchLambda
import functions.ComposableInvoker2
import app.playback.PlaybackRequest

internal data class RepeatModeDefault(override val uri: Uri) : PlaybackRequest() {

    override val action: ComposableInvoker2 = DispatchLambda(12)

    override val repeatMode: Int = 1

    /**
     * Replaces the data class default so the printed name is Default.
     */
    override fun toString(): String = "Default(uri=$uri)"

}
