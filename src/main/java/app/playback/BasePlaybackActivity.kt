/*
 * Base activity for playback screens. It registers a media route callback in onCreate and removes
 * it in onDestroy, and it collects the SDK's player dismiss events for as long as the lifecycle
 * scope lives. When a volume key is released, it tells an optional listener whether the ringer is
 * silent. Framework calls are wrapped so that any Throwable goes to
 * BlazeSDK.globalThrowableCatcher instead of propagating.
 */
package app.playback

import android.content.Context
import android.media.AudioManager
import android.media.MediaRouter
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import events.StoriesEventType
import app.util.getRingerMode
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.launch

abstract class BasePlaybackActivity(bindingInflater: Function1<*, *>) : BaseBindingActivity(bindingInflater) {

    abstract fun handlePlayerEvent(event: StoriesEventType): Boolean

    /**
     * Receives true when the ringer mode is RINGER_MODE_SILENT. If this is null, volume keys are
     * still consumed and nobody is notified.
     */
    var onVolumeKey: ((Boolean) -> Unit)? = null

    /**
     * Held in a field so that onDestroy removes the same instance that onCreate added.
     */
    private val routeCallback = MediaRouteCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val router = getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter
            // CALLBACK_FLAG_UNFILTERED_EVENTS asks for events on user routes even when they don't
            // match the router's current filter.
            router?.addCallback(
                MediaRouter.ROUTE_TYPE_USER,
                routeCallback,
                MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS
            )
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }

        // Collects player dismiss events for as long as the activity's lifecycle scope lives
        lifecycleScope.launch {
            BlazeSDK.dismissPlayerEventFlow.collect(DismissEventHandler(this@BasePlaybackActivity))
        }
    }

    override fun onDestroy() {
        try {
            (getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter)?.removeCallback(routeCallback)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
        super.onDestroy()
    }

    // Volume keys tell the listener whether the ringer is silent
    final override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        try {
            return when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    val isSilent = getRingerMode(this) == AudioManager.RINGER_MODE_SILENT
                    onVolumeKey?.invoke(isSilent)
                    // Returning true consumes the key, so super.onKeyUp never sees volume keys.
                    true
                }

                else -> super.onKeyUp(keyCode, event)
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)

            // On any failure, the key is reported as not handled.
            return false
        }
    }

}
