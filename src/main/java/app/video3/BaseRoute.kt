package app.video3

import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A destination of the video player's navigation (the root, a video, a playlist): serialized by
 * its serial name into the route and handed on as a Parcelable.
 */
@Serializable
sealed class BaseRoute : Parcelable {
    abstract val routeName: String
}
