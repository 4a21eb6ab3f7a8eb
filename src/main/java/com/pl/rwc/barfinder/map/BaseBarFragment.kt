/*
 * Follows the device's location for a fragment's view. observeUserLocation adds a lifecycle
 * observer, so updates start at each view start and stop at each stop. Each start drops the old
 * registration and checks for fine or coarse permission. It then reports whether any enabled
 * provider is usable, registers on every such provider, and passes on the newest last-known fix at
 * once. A provider being turned on or off reruns the same steps, so the set of providers is read
 * again.
 */
package com.pl.rwc.barfinder.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.pl.rwc.core.mvvm.base.BaseViewModel
import com.pl.rwc.core.mvvm.base.BaseViewModelFragment

/**
 * The bar finder's screens that follow the device's location without asking for it (the map
 * asks): once [observeUserLocation] is called, each location goes to [setUserLocation] while the
 * view is started, and [onLocationAvailabilityChanged] tells whether any location can come.
 */
abstract class BaseBarFragment<VM : BaseViewModel, B : ViewBinding> : BaseViewModelFragment<VM, B>() {

    /** The layout's data-binding variable that holds the view model. */
    abstract fun getViewModelVariableId(): Int

    abstract fun setUserLocation(latLng: Location)

    open fun onLocationAvailabilityChanged(available: Boolean) {}

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) = setUserLocation(location)
        override fun onProviderEnabled(provider: String) = startUpdates()
        override fun onProviderDisabled(provider: String) = startUpdates()
    }

    private val locationManager: LocationManager?
        get() = context?.getSystemService(LocationManager::class.java)

    protected fun observeUserLocation() {
        // Needs the view to exist, since viewLifecycleOwner throws otherwise. Call it once per
        // view, because each call adds another observer.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = startUpdates()
            override fun onStop(owner: LifecycleOwner) {
                locationManager?.removeUpdates(listener)
            }
        })
    }

    @Suppress("MissingPermission")
    private fun startUpdates() {
        val manager = locationManager ?: return
        // Removing first keeps a restart from leaving the listener registered twice.
        manager.removeUpdates(listener)
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }
        // Without either permission the list is empty, so availability is reported as false and
        // nothing is registered.
        val providers = if (permitted) manager.getProviders(true) else emptyList()
        onLocationAvailabilityChanged(providers.isNotEmpty())
        providers.forEach { manager.requestLocationUpdates(it, INTERVAL_MS, DISTANCE_M, listener) }
        // Picks the fix with the largest time: fixes at times 100 and 250 pass the 250 one. With
        // no fixes at all, nothing is passed.
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { setUserLocation(it) }
    }

    private companion object {
        /**
         * Updates are requested no more often than every 5 s, and not for moves under 10 m.
         */
        const val INTERVAL_MS = 5_000L
        const val DISTANCE_M = 10f
    }
}
