/*
 * Describes a playback request for a URI with repeat mode 0 and the DispatchLambda built from 13.
 * Equality depends only on uri.
 */
package app.favorite.ui

import android.net.Uri
import app.actions.DispatchLambda
import functions.ComposableInvoker2
import app.playback.PlaybackRequest

data class RepeatModeOff(override val uri: Uri) : PlaybackRequest() {

    override val action: ComposableInvoker2 = DispatchLambda(13)

    override val repeatMode: Int = 0

}
