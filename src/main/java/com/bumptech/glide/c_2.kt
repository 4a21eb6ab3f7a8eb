package com.bumptech.glide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.AnalyticsTrackers
import app.firebase.FirebaseTracker
import kotlin.reflect.KClass
import navigation.Destination
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.dispatch.callComposable
import coil.compose.AsyncImage
import content2.VideoEntity

/**
 * Hands an analytics event to the analytics provider's trackers (d0): Firebase logs it under the
 * event's name while collection is on.
 */
object c_2 {
    @JvmStatic
    fun d0(provider: AnalyticsTrackers, event: Any) {
        val firebaseTracker = provider.n as FirebaseTracker
        if (firebaseTracker.enabled) {
            firebaseTracker.firebaseAnalytics.logEvent(event.javaClass.simpleName, null)
        }
    }

    /** compose-ui's Constraints(minWidth, maxWidth, minHeight, maxHeight), packed. */
    @JvmStatic
    fun c(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight).value

    /**
     * The route a screen's activity was opened with: the destination its opener put in the intent
     * under Destination's class name (IntentLauncher), of whatever class; the caller checks it is
     * a [route].
     */
    @JvmStatic
    fun R(handle: SavedStateHandle, route: KClass<*>): Any =
        checkNotNull(handle.get<Any>(Destination::class.java.name)) { "No ${route.simpleName} in the saved state" }

    /**
     * A video's thumbnail: its image, 16:9 and cropped, described by its title; re-run with the same
     * arguments by app.match.VideoThumbnailAction.
     */
    @JvmStatic
    fun h(modifier: Modifier, video: VideoEntity, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(-1425612271)
        callComposable(restart) {
            AsyncImage(video.imageUrl, video.title, modifier.aspectRatio(16f / 9f), contentScale = ContentScale.Crop)
        }
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(app.match.VideoThumbnailAction(modifier, video, changed, 0) as (Composer, Int) -> Unit)
    }
}
