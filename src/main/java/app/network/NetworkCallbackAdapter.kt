/*
 * Forwards Android connectivity events to one owner chosen by the integer type: type 0 posts a
 * StateUpdateTask to the main handler, types 1 and 3 push the network and an available or lost
 * flag into Handler2 or Monitor, and type 2 rebuilds a NetworkState for a Controller. Target is
 * cast to that owner's class on every event, so type and target must be paired correctly at
 * construction or the cast throws.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.connection.Handler2
import app.consent.ui.StateUpdateTask
import app.logging.Logger2
import app.model.NetworkState
import app.monitor.Monitor
import app.startup.Startup
import app.tracking.Controller
import app.tracking.Event2
import app.tracking.Tags

/**
 * Connectivity callback shared by several owners; [type] selects how each event is forwarded to [target].
 */
class NetworkCallbackAdapter(
    val type: Int,
    val target: Any?
) : ConnectivityManager.NetworkCallback() {

    /**
     * Type 0 does not read target; it hands this adapter and true to a StateUpdateTask that runs
     * on the main handler.
     */
    override fun onAvailable(network: Network) {
        when (type) {
            0 -> {
                val task = StateUpdateTask(this, true, 1)
                Startup.mainHandler().post(task)
            }
            1 -> Handler2.updateNetwork(target as Handler2, network, true)
            3 -> Monitor.updateNetwork(target as Monitor, network, true)
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (type) {
            2 -> {
                Logger2.get().debug(Tags.TAG, "Network capabilities changed: $capabilities")
                val tracker: Event2 = target as Controller
                val isConnected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                // Metered is the absence of NOT_METERED, so a network lacking that capability
                // yields isMetered = true.
                val isMetered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                val isNotRoaming = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                tracker.setState(NetworkState(isConnected, isValidated, isMetered, isNotRoaming))
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    /**
     * Here every type other than 0, 1 and 2 reaches Monitor.updateNetwork, so target must be a
     * Monitor for those types.
     */
    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                val task = StateUpdateTask(this, false, 1)
                Startup.mainHandler().post(task)
            }
            1 -> Handler2.updateNetwork(target as Handler2, network, false)
            2 -> {
                Logger2.get().debug(Tags.TAG, "Network connection lost")
                val tracker = target as Controller
                // Type 2 ignores the lost network and rebuilds state from Tags.activeNetworkState.
                tracker.setState(Tags.activeNetworkState(tracker.connectivityManager))
            }
            else -> Monitor.updateNetwork(target as Monitor, network, false)
        }
    }
}
