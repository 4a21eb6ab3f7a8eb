/*
 * Shows bars on a Google map as clustered markers, beside a RecyclerView bottom sheet that lists
 * cities, bars or one bar's details, all driven by MapViewModel LiveData. onMapReady builds the
 * ClusterManager and renderer and places the camera. From then on, the observers registered in
 * onActivityCreated push bar lists into the cluster manager, list rows into the section, location
 * fixes into two markers owned here, and camera and sheet changes onto the views. User actions
 * (row taps, info window taps, the search menu, back presses, the locate button, scroll stops) go
 * back to the view model. The MapView receives each lifecycle call and keeps its state in a nested
 * bundle.
 */
package com.pl.rwc.barfinder.map

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.pl.rwc.barfinder.databinding.FragmentMapBinding
import com.pl.rwc.barfinder.domain.model.Bar as BarEntity
import com.pl.rwc.barfinder.domain.model.CityWithBars as CityEntity
import com.pl.rwc.barfinder.map.behavior.PlBottomSheetBehavior
import com.pl.rwc.barfinder.map.cluster.BarClusterItem
import com.pl.rwc.barfinder.map.cluster.BarClusterRenderer
import com.pl.rwc.barfinder.map.items.BarCopyItem
import com.pl.rwc.barfinder.map.items.BarDirectionsItem
import com.pl.rwc.barfinder.map.items.BarFeatureItem
import com.pl.rwc.barfinder.map.items.BarListItem
import com.pl.rwc.barfinder.map.items.BarPhoneItem
import com.pl.rwc.barfinder.map.items.BarSummaryItem
import com.pl.rwc.barfinder.map.items.BarTitleItem
import com.pl.rwc.barfinder.map.items.BarWebsiteItem
import com.pl.rwc.barfinder.map.items.CityItem
import com.pl.rwc.barfinder.map.items.SectionHeaderItem
import com.pl.rwc.barfinder.toLatLng
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.extensions.AdapterUtils
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.items.SpacerItem
import com.telvidor.main.barfinder.R
import com.telvidor.main.R as coreR
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import javax.inject.Inject

/**
 * The fragment itself is the map-ready, cluster item click, info window click and camera move
 * listener, so all those callbacks arrive in the methods below.
 */
internal class MapFragment : BaseFragment<MapViewModel, FragmentMapBinding>(),
    OnMapReadyCallback, ClusterManager.OnClusterItemClickListener<BarClusterItem>,
    ClusterManager.OnClusterItemInfoWindowClickListener<BarClusterItem>,
    GoogleMap.OnCameraMoveListener {

    override val layoutId: Int = R.layout.fragment_map
    override val toolbarId: Int = R.id.toolbar

    /**
     * Used only in onResume, to log a screen view each time the fragment resumes.
     */
    @Inject
    lateinit var tracker: AnalyticsTracker
    /**
     * Is -1 only when there are no arguments; with arguments but no "barId" key, Bundle.getLong
     * gives 0. Either value is passed unchanged to viewModel.selectBar in onActivityCreated.
     */
    private val selectedBarId by lazy {
        arguments?.getLong("barId") ?: -1L
    }
    /**
     * Saves a list position each time scrolling stops, and updateItems restores it with
     * scrollToPosition after every rebuild.
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager
                    val currentPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    val itemCount = recyclerView.adapter?.itemCount?.let { it - 1 } ?: currentPosition
                    // Two rows past the first visible one, capped at the last index. Example:
                    // first visible 3, 10 items, so the cap is 9 and the result is 5; first
                    // visible 8 gives min(10, 9) = 9. With no adapter the cap is the current
                    // position, so that position is stored.
                    val newPosition = (currentPosition + 2).coerceAtMost(itemCount)
                    viewModel.setScrollPosition(newPosition)
                }
            }
        }
    }
    /**
     * Starts disabled. The getBackEnabled observer turns it on, and while it is on, system back
     * calls viewModel.goBack instead of the default back handling.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = viewModel.goBack()
    }

    /**
     * The one Section that updateItems fills; groupAdapter, which the RecyclerView shows, is built
     * around it.
     */
    private val itemAdapter = Section()
    private val groupAdapter = GroupAdapter<GroupieViewHolder>().apply { b(itemAdapter) }

    /**
     * All five stay null until onMapReady or the first location fix, so every use below goes
     * through safe calls.
     */
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<BarClusterItem>? = null
    private var renderer: BarClusterRenderer? = null
    private var currentLocationMarker: Marker? = null
    private var directionMarker: Marker? = null

    /**
     * Passed as a function reference to BarCopyItem and BarWebsiteItem. The toast shows even when
     * the clipboard service cannot be obtained and nothing is copied.
     */
    private fun copyToClipBoard(text: String) {
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("", text))
        Toast.makeText(
            requireContext(),
            coreR.string.copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_map, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Search opens the sheet fully and clears the selection, so the view model can return to its
     * list state; returning true consumes the click, and other ids fall through as false.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.search -> {
            setBottomSheetState(PlBottomSheetBehavior.State.EXPANDED)
            viewModel.clearSelection()
            true
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentToolbar.appCompatActivity(this)?.setSupportActionBar(binding.toolbar)
        setHasOptionsMenu(true)

        // Reads back the nested bundle written in onSaveInstanceState; MapView.onCreate has to run
        // before getMapAsync, which later calls onMapReady.
        val mapBundle = savedInstanceState?.getBundle(MAP_VIEW_KEY)
        binding.mapView.onCreate(mapBundle)
        binding.mapView.getMapAsync(this)
        // The toolbar's navigation button finishes the whole activity; in-sheet back steps go
        // through backCallback instead.
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        // The same tint is applied again in updateLocateButton, because setImageResource replaces
        // this drawable.
        binding.currentLocation.drawable.setTint(
            ContextCompat.getColor(
                requireContext(),
                coreR.color.heineken_green_light
            )
        )
        binding.currentLocation.setOnClickListener { viewModel.goToCurrentLocation() }
        binding.recyclerView.apply {
            adapter = groupAdapter
            addItemDecoration(ItemSpacingDecoration())
            addOnScrollListener(scrollListener)
        }
        // Only city and bar rows react to taps, including the nearby-bar rows of the detail view,
        // so tapping one of them opens that bar; headers, detail rows and the spacer are ignored.
        AdapterUtils.setOnItemClick(groupAdapter) { item ->
            when (item) {
                is CityItem -> viewModel.selectCity(item.id)
                is BarListItem -> viewModel.selectBar(item.id)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On new bar data, every cluster item is replaced, and the location markers are rebuilt
        // with animate = true so they are replaced by new ones on top. If no location marker
        // exists, null is passed, which leaves them absent.
        viewModel.allBars.observe(viewLifecycleOwner, Observer {
            // Before the map is ready clusterManager is null, so all three calls do nothing for
            // bars that arrive early.
            clusterManager?.clearItems()
            clusterManager?.addItems(it.map { BarClusterItem(it) })
            clusterManager?.cluster()
            updateMarkers(currentLocationMarker?.position, animate = true)
        })
        viewModel.items.observe(viewLifecycleOwner, Observer {
            updateItems(it)
        })
        // A null location removes both markers (see updateMarkers); a fix creates them or moves
        // them.
        viewModel.currentLocation.observe(viewLifecycleOwner, Observer {
            updateMarkers(it?.toLatLng())
        })
        // The pair is destructured into target and zoom; a null target changes only the zoom (see
        // moveCamera).
        viewModel.cameraTargetLiveData.observe(viewLifecycleOwner, Observer { (target, zoom) ->
            moveCamera(target, zoom)
        })
        viewModel.sheetState.observe(viewLifecycleOwner, Observer { setBottomSheetState(it) })
        viewModel.getBackEnabled().observe(viewLifecycleOwner, Observer { backCallback.isEnabled = it })
        // Bound to the view lifecycle, so the callback is dropped together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
        // Runs once per view creation, after the observers exist, so the result of the selection
        // reaches the list and camera.
        viewModel.selectBar(selectedBarId)
    }

    /**
     * MapView does not follow the fragment lifecycle on its own, so each lifecycle method here
     * forwards its call to it.
     */
    override fun onDestroyView() {
        binding.mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        binding.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView?.onResume()
        // Fires on every resume, not only the first one.
        tracker.trackScreen(AnalyticsTracker.AnalyticsScreen.BARFINDER_MAP, requireActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses the nested bundle if one is already present, otherwise creates it and attaches
        // it, so MapView writes its state under its own key.
        val mapBundle =
            outState.getBundle(MAP_VIEW_KEY) ?: Bundle().also { outState.putBundle(MAP_VIEW_KEY, it) }
        binding.mapView.onSaveInstanceState(mapBundle)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView?.onStop()
    }

    /**
     * The order matters: clusterManager has to exist before the renderer, which receives it
     * through !!. The map's idle, marker click and info window listeners are then routed to
     * clusterManager so it re-clusters and dispatches to the item listeners below.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val context = requireContext()
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
        clusterManager = ClusterManager<BarClusterItem>(context, googleMap)
        renderer = BarClusterRenderer(context, googleMap, clusterManager!!)
        clusterManager?.setRenderer(renderer)
        clusterManager?.setOnClusterItemInfoWindowClickListener(this)
        clusterManager?.setOnClusterItemClickListener(this)
        googleMap.setIndoorEnabled(false)
        // Zoom is kept between 5 and 20, and the camera target is kept inside the view model's
        // bounds.
        googleMap.setMinZoomPreference(5f)
        googleMap.setMaxZoomPreference(20f)
        googleMap.setLatLngBoundsForCameraTarget(MapViewModel.getJapanBounds())
        googleMap.uiSettings?.isRotateGesturesEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        googleMap.setOnInfoWindowClickListener(clusterManager)
        // The first placement jumps without animation; later moveCamera calls animate by default.
        moveCamera(MapViewModel.getJapanCenter(), 5f, false)
        loadBars()
    }

    /**
     * Selecting the bar makes the view model send the one-bar list that updateItems turns into the
     * detail view; a null item is only passed on to the renderer.
     */
    override fun onClusterItemInfoWindowClick(item: BarClusterItem?) {
        renderer?.onInfoWindowClick(item)
        item?.let { viewModel.selectBar(it.id) }
    }

    /**
     * Returning true marks the click as handled, so the map's default marker behavior does not
     * run, and the renderer deals with the item.
     */
    override fun onClusterItemClick(item: BarClusterItem?): Boolean {
        renderer?.onItemClick(item)
        return true
    }

    /**
     * Runs on each camera move frame, so the locate icon follows zoom and panning continuously.
     */
    override fun onCameraMove() = updateLocateButton(googleMap?.cameraPosition?.zoom)

    override fun onUserVisibilityChanged(isVisible: Boolean) {}

    /**
     * The fix goes only to the view model; the markers change later through the currentLocation
     * observer.
     */
    override fun onLocationChanged(location: Location) {
        viewModel.updateLocation(location)
    }

    //region private
    private fun updateItems(items: List<Any>?) {
        // A null or empty list clears the rows and skips the trailing spacer.
        if (items.isNullOrEmpty()) {
            AdapterUtils.clear(itemAdapter)
            return
        }

        // The detail layout is used only when the list holds exactly one bar. For example, [bar]
        // gives directions, title and summary rows plus optional rows, while [bar, bar] goes to
        // the generic loop as two BarListItems.
        val mappedItems: MutableList<Item<*>> = if (items.size == 1 && items[0] is BarEntity) {
            val bar = items[0] as BarEntity
            val goBackFunction = viewModel::goBack
            mutableListOf<Item<*>>(
                BarDirectionsItem(bar, goBackFunction),
                BarTitleItem(bar),
                BarSummaryItem(bar)
            ).apply {
                // A row is added only for a non-blank value, so bars without an address, phone or
                // website get no empty rows.
                if (bar.address.isNotBlank()) {
                    add(BarCopyItem(bar, ::copyToClipBoard))
                }
                if (bar.phone.isNotBlank()) {
                    add(BarPhoneItem(bar))
                }
                // Features, tags, an e-mail and social links are not in the bar finder's data: no rows for them.
                if (bar.website.isNotBlank()) {
                    add(BarWebsiteItem(bar, ::copyToClipBoard))
                }
                // Each true flag adds one icon-and-text row, in this fixed order.
                if (bar.hasWifi) add(BarFeatureItem(R.drawable.ic_wifi, coreR.string.bar_finder_has_wi_fi))
                if (bar.hasRwcOnTv) add(BarFeatureItem(R.drawable.ic_rwc_on_tv, coreR.string.bar_finder_has_rwc_on_tv))
                if (bar.hasHeinekenPromo) add(BarFeatureItem(R.drawable.ic_heinekn_promo, coreR.string.bar_finder_has_heineken_promo))
                // A header followed by one BarListItem per nearby bar; these rows are tappable
                // through the click handler set up in onViewCreated.
                if (bar.nearbyBars.isNotEmpty()) {
                    add(SectionHeaderItem(getString(coreR.string.bar_finder_nearby_venues)))
                    addAll(bar.nearbyBars.map { BarListItem(it) })
                }
            }
        } else {
            mutableListOf()
        }

        // The detail list always holds at least three rows, so this loop runs only in the generic
        // case.
        if (mappedItems.isEmpty()) {
            for (item in items) {
                val mapped: Item<*>? = when (item) {
                    is MapViewModel.TextEntity -> {
                        // The header gets a back action only when the entity allows going back;
                        // otherwise it receives null.
                        SectionHeaderItem(
                            item.text, if (item.canGoBack) viewModel::goBack else null
                        )
                    }
                    is CityEntity -> CityItem(item)
                    is BarEntity -> BarListItem(item)
                    else -> null
                }
                // Types other than text, city or bar are skipped without a row.
                mapped?.let { mappedItems.add(it) }
            }
        }

        // A SpacerItem always ends a non-empty list, in both the detail and the generic case.
        mappedItems.add(SpacerItem())
        itemAdapter.d(mappedItems)
        // Restores the position saved by scrollListener, so rebuilding the list does not lose the
        // user's place.
        binding.recyclerView.scrollToPosition(viewModel.getScrollPosition())
    }

    /**
     * On null, both markers are removed and their references are cleared, so the next fix builds
     * new ones; otherwise each marker is created or moved.
     */
    private fun updateMarkers(latLng: LatLng?, animate: Boolean = false) {
        val isVisible = latLng != null
        currentLocationMarker?.isVisible = isVisible
        directionMarker?.isVisible = isVisible
        when (latLng) {
            null -> {
                currentLocationMarker?.remove()
                currentLocationMarker = null
                directionMarker?.remove()
                directionMarker = null
            }
            else -> {
                updateCurrentLocationMarker(latLng, animate)
                updateDirectionMarker(latLng, animate)
            }
        }
    }

    private fun updateCurrentLocationMarker(latLng: LatLng, animate: Boolean) {
        // With animate true a new marker is added on every call, even when one already exists. The
        // earlier marker is removed before its reference is replaced.
        if (currentLocationMarker == null || animate) {
            currentLocationMarker?.remove()
            currentLocationMarker = googleMap?.addMarker(
                MarkerOptions()
                    .icon(createMarkerIcon(R.drawable.ic_current_location))
                    .position(latLng)
                    .flat(true)
                    .zIndex(1000f)
            )
            currentLocationMarker?.setAnchor(0.5f, 0.43f)
            currentLocationMarker?.tag = 0
        }
        // When no new marker was added, only this line runs and moves the existing marker.
        currentLocationMarker?.position = latLng
    }

    private fun updateDirectionMarker(latLng: LatLng, animate: Boolean) {
        if (directionMarker == null || animate) {
            directionMarker?.remove()
            directionMarker = googleMap?.addMarker(
                MarkerOptions()
                    .icon(createMarkerIcon(R.drawable.ic_current_direction))
                    .position(latLng)
                    .flat(true)
                    .zIndex(999f)
            )
            directionMarker?.setAnchor(0.5f, 1f)
            directionMarker?.tag = 0
        }
        // The heading is taken from the marker's previous position to the new fix, in degrees
        // clockwise from north, and is set before the position changes so the old point is still
        // available.
        directionMarker?.rotation = SphericalUtil.computeHeading(
            directionMarker?.position,
            latLng
        ).toFloat()
        directionMarker?.position = latLng
        // Whenever the computed rotation is exactly 0, for example when the position has not
        // changed, the arrow is hidden.
        directionMarker?.isVisible = directionMarker?.rotation != 0f
    }

    /**
     * Does nothing when there is no zoom, when the button is hidden, or when the map has no
     * visible region yet.
     */
    private fun updateLocateButton(zoom: Float?) {
        if (zoom == null) return
        if (binding.currentLocation?.let { it.visibility != View.VISIBLE } == true) return
        val bounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return
        val boundsContainsMarker = currentLocationMarker?.position?.let {
            bounds.contains(it)
        } ?: false
        // The filled icon needs both conditions. Example: zoom 16 with the marker off screen gives
        // the outline icon; zoom 15 with the marker in view gives the filled icon.
        if (zoom >= 15 && boundsContainsMarker) {
            binding.currentLocation?.setImageResource(R.drawable.ic_near_me_filled)
        } else {
            binding.currentLocation?.setImageResource(R.drawable.ic_near_me_outline)
        }
        binding.currentLocation?.drawable?.setTint(
            ContextCompat.getColor(
                requireContext(),
                coreR.color.heineken_green_light
            )
        )
    }

    /**
     * A null target produces zoomTo, which keeps the current center and changes only the zoom.
     */
    private fun moveCamera(latLng: LatLng?, zoom: Float, animate: Boolean = true) {
        // Camera updates are made only once a map is ready (it sets up CameraUpdateFactory).
        if (googleMap == null) return
        val update = (latLng?.let { CameraUpdateFactory.newLatLngZoom(latLng, zoom) }
            ?: CameraUpdateFactory.zoomTo(zoom))
        if (animate) {
            googleMap?.animateCamera(update)
        } else {
            googleMap?.moveCamera(update)
        }
    }

    private fun setBottomSheetState(newState: PlBottomSheetBehavior.State) {
        val sheet = PlBottomSheetBehavior.from(binding.recyclerView)
        // The state is set only when it differs from the current one.
        if (sheet.getState() != newState) {
            sheet.setState(newState)
        }
    }

    /**
     * Draws the vector or bitmap drawable at its intrinsic size into an ARGB_8888 bitmap, because
     * marker icons need a BitmapDescriptor; a missing drawable returns null.
     */
    private fun createMarkerIcon(@DrawableRes res: Int): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(requireContext(), res) ?: return null
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    //endregion

    companion object {
        /**
         * Key of the nested bundle that holds MapView state inside the fragment's saved state.
         */
        private const val MAP_VIEW_KEY = "map_view_args_key"
    }
}
