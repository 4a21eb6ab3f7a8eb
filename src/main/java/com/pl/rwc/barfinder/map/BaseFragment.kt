package com.pl.rwc.barfinder.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.pl.rwc.core.extensions.setup
import com.pl.rwc.core.mvvm.base.BaseViewModel
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * The bar finder's map screens: a view model [VM] from the activity's component, a binding [B] of
 * [layoutId] (kept until the fragment is destroyed, since the map view follows the fragment's
 * lifecycle), the toolbar [toolbarId] as the action bar, and the device's location updates, handed
 * to [onLocationChanged] once [loadBars] has started them (asking for the permission first).
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewBinding> : com.pl.rwc.core.base.BaseFragment(), LocationListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: VM
        private set

    lateinit var binding: B
        private set

    abstract val layoutId: Int
    abstract val toolbarId: Int

    private var locationWanted = false

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.any { it }) startLocationUpdates()
        }

    private val locationManager: LocationManager?
        get() = context?.getSystemService(LocationManager::class.java)

    /** Called as the screen is shown (resumed) and hidden (paused). */
    abstract fun onUserVisibilityChanged(isVisible: Boolean)

    private fun typeArgument(index: Int): Class<*> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<*>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[typeArgument(0) as Class<VM>]
        viewModel.observeLifecycle(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        binding = typeArgument(1).getMethod("bind", View::class.java).invoke(null, view) as B
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(toolbarId)?.let { setup(it) }
    }

    override fun onResume() {
        super.onResume()
        onUserVisibilityChanged(true)
        if (locationWanted) startLocationUpdates()
    }

    override fun onPause() {
        locationManager?.removeUpdates(this)
        onUserVisibilityChanged(false)
        super.onPause()
    }

    /** Starts the location updates for the bars around the user, asking for the permission where it is missing. */
    protected fun loadBars() {
        locationWanted = true
        if (hasLocationPermission()) {
            startLocationUpdates()
        } else {
            permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    private fun hasLocationPermission() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

    @Suppress("MissingPermission")
    private fun startLocationUpdates() {
        val manager = locationManager ?: return
        if (!hasLocationPermission() || !isResumed) return
        manager.getProviders(true).forEach { provider ->
            manager.requestLocationUpdates(provider, LOCATION_INTERVAL_MS, LOCATION_DISTANCE_M, this)
        }
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }?.let { onLocationChanged(it) }
    }

    private companion object {
        const val LOCATION_INTERVAL_MS = 5_000L
        const val LOCATION_DISTANCE_M = 10f
    }
}
