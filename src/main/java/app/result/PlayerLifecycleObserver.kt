/*
 * Ties a player container's broadcast wiring to a lifecycle owner. On each resume it drops its
 * receivers, attaches the player delegate and registers the receivers again. On pause it only
 * unregisters them.
 */
package app.result

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.broadcast.BlazePlayerDelegate
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.shared.results.ErrorDomain

internal class PlayerLifecycleObserver(
    private val container: BlazeMomentsPlayerContainer,
    private val context: Context
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Unregistering first makes each resume start with no receivers registered.
        container.unregisterBroadcastReceivers(context)
        // The delegate is attached under the container's broadcaster id with the CONTAINER error
        // domain, before any receiver is registered.
        BlazePlayerDelegate.attachDelegate(
            playerId = container.getBroadcasterId(),
            playerInDelegate = container.playerInContainerDelegate,
            domain = ErrorDomain.CONTAINER,
            context = context,
        )
        container.registerBroadcastReceivers(context)
    }

    override fun onPause(owner: LifecycleOwner) {
        // The delegate stays attached during pause.
        container.unregisterBroadcastReceivers(context = context)
    }
}
