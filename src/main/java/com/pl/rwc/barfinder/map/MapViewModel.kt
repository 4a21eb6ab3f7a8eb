/*
 * Drives a bar-finder map screen that moves between a country-wide city list, one city's bars, a
 * single bar and the bars near the device. Each selection method sets `state`, then attaches a
 * one-shot source to `listItems`: on its first emission, distances are computed on
 * `Dispatchers.IO`. The list (a `TextEntity` header followed by cities or bars), `visibleBars` and
 * the camera target are then published on `Dispatchers.Main`. `state` decides which scroll
 * position is read or written and where `goBack` leads. Locations outside `JAPAN_BOUNDS` are
 * stored as null, which leaves distances unset.
 */
package com.pl.rwc.barfinder.map

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.pl.rwc.barfinder.distanceBetween
import com.pl.rwc.barfinder.distanceTo
import com.pl.rwc.barfinder.domain.BarFinderUseCase
import com.pl.rwc.barfinder.domain.model.Bar
import com.pl.rwc.barfinder.domain.model.GeoPoint
import com.pl.rwc.barfinder.map.behavior.PlBottomSheetBehavior
import com.pl.rwc.barfinder.toLatLng
import com.pl.rwc.core.mvvm.base.BaseViewModel
import com.telvidor.main.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapViewModel @Inject constructor(
    private val barFinderUseCase: BarFinderUseCase,
    private val context: Context
) : BaseViewModel() {

    private val cities = barFinderUseCase.getCities()

    /**
     * Header row placed first in `items`; `canGoBack` is false only for the country list header.
     */
    data class TextEntity(val text: String, val canGoBack: Boolean)

    val allBars = barFinderUseCase.getBars()

    private val selectedCityId = MutableLiveData<Long?>()
    /**
     * A null id switches to a null source, so `selectedCity` stops emitting until a city id is set
     * again.
     */
    private val selectedCity = selectedCityId.switchMap {
        if (it == null) null else barFinderUseCase.getCity(it)
    }
    /**
     * Filled by the city and near-me listings; `loadNearbyBars` searches only these bars.
     */
    private val visibleBars = MutableLiveData<List<Bar>?>()

    private val selectedBarId = MutableLiveData<Long?>()
    private val selectedBar = selectedBarId.switchMap {
        if (it == null) null else barFinderUseCase.getBar(it)
    }
    private val listItems = MediatorLiveData<List<Any>>()
    val items: LiveData<List<Any>>
        get() = listItems

    private val _currentLocation = MutableLiveData<Location>()
    val currentLocation: LiveData<Location>
        get() = _currentLocation

    private val cameraTarget = MutableLiveData<Pair<LatLng, Float>>()
    val cameraTargetLiveData: LiveData<Pair<LatLng, Float>>
        get() = cameraTarget

    enum class State {
        COUNTRY, CITY, BAR, CURRENT_LOCATION
    }

    /**
     * Starts at COUNTRY, so `backEnabled` is false until the first selection.
     */
    private val state = MutableLiveData<State>().apply { value = State.COUNTRY }

    private val backEnabled = state.map {
        it != State.COUNTRY
    }

    /**
     * CITY and CURRENT_LOCATION share `cityScrollPosition`, which is reset to 0 whenever either
     * listing is entered.
     */
    private var countryScrollPosition = 0
    private var cityScrollPosition = 0

    private val _sheetState = MutableLiveData<PlBottomSheetBehavior.State>().apply {
        value = PlBottomSheetBehavior.State.EXPANDED
    }
    val sheetState: LiveData<PlBottomSheetBehavior.State>
        get() = _sheetState

    /**
     * BAR, and a null state, report 0 because the single-bar list keeps no position.
     */
    fun getScrollPosition(): Int {
        return when (state.value) {
            State.COUNTRY -> countryScrollPosition
            State.CITY -> cityScrollPosition
            State.CURRENT_LOCATION -> cityScrollPosition
            else -> 0
        }
    }

    /**
     * Writes made in BAR state are dropped.
     */
    fun setScrollPosition(value: Int) {
        when (state.value) {
            State.COUNTRY -> countryScrollPosition = value
            State.CURRENT_LOCATION -> cityScrollPosition = value
            State.CITY -> cityScrollPosition = value
            else -> Unit
        }
    }

    private fun showCountries() {
        state.value = State.COUNTRY
        cityScrollPosition = 0
        // Acts as a one-shot listener: the source is removed inside its first callback, so later
        // city updates do not rebuild the list.
        listItems.addSource(cities) { citiesList ->
            val sortedCities = citiesList.sortedBy {
                it.city.name
            }
            val newList = mutableListOf<Any>(TextEntity(context.getString(R.string.bar_finder_select_city), false))
            newList.addAll(sortedCities)
            listItems.value = newList
            listItems.removeSource(cities)
            // Zoom 5 frames the whole country.
            cameraTarget.value = Pair(getJapanCenter(), 5f)
        }
    }

    fun goToCurrentLocation() {
        // Without a stored location, nothing changes, including `state`.
        val location = _currentLocation.value ?: return
        state.value = State.CURRENT_LOCATION
        cityScrollPosition = 0
        cameraTarget.value = Pair(location.toLatLng(), 15f)
        val barsData = barFinderUseCase.getBars()
        listItems.addSource(barsData) { bars ->
            listItems.removeSource(barsData)
            // Distances are computed in the background, the results are published on the main thread
            viewModelScope.launch(Dispatchers.IO) {
                bars.forEach {
                    // Distance is written into the emitted `Bar` objects themselves.
                    it.distance = location.distanceBetween(it.location)
                }
                // Only bars with a known distance strictly under 2000 stay, nearest first. For
                // example, 1999 is kept, while 2000 or null is dropped.
                val sorted = bars.filter { it.distance?.let { it < 2000L } == true }
                    .toList()
                    .sortedBy { it.distance }
                // LiveData values are set with `.value`, which must happen on the main thread.
                launch(Dispatchers.Main) {
                    visibleBars.value = sorted
                    listItems.value = mutableListOf<Any>(
                        TextEntity(context.getString(R.string.bar_finder_bars_near_me), true)
                    ).apply { addAll(sorted) }
                }
            }
        }
    }

    fun selectCity(cityId: Long) {
        state.value = State.CITY
        // `state` is already CITY here, so `goBack` takes its CITY branch and ends in the country
        // list.
        if (cityId == -1L) {
            goBack(false)
            return
        }
        val lastSelected = selectedCityId.value
        // Setting the same id again would re-run the `switchMap` and request the city anew.
        if (lastSelected == null || lastSelected != cityId) {
            selectedCityId.value = cityId

        }
        // `MediatorLiveData.addSource` rejects a source already added with a different observer,
        // so the old one is removed first.
        listItems.removeSource(selectedCity)
        listItems.addSource(selectedCity) { city ->
            if (city == null || city.city?.id != cityId) return@addSource
            viewModelScope.launch(Dispatchers.IO) {
                val matches = city.bars.toList()
                matches.forEach {
                    // Distance stays null when no current location is known.
                    it.distance = it.location.distanceFromCurrentLocation()
                }
                // Without a location, the bars keep the order the use case returned.
                val sortedMatches = if (currentLocation.value == null) matches else matches.sortedBy { it.distance }
                launch(Dispatchers.Main) {
                    visibleBars.value = sortedMatches
                    listItems.value = mutableListOf<Any>(
                        TextEntity(
                            context.getString(
                                R.string.bar_finder_bars_id,
                                city.city.name
                            ),
                            true
                        )
                    ).apply { addAll(sortedMatches) }
                    cameraTarget.value = Pair(city.city.location.toLatLng(), 10f)
                }
            }
            listItems.removeSource(selectedCity)

        }
    }

    /**
     * Clears selections and visible bars, but leaves `state` and the list untouched.
     */
    fun clearSelection() {
        selectedBarId.value = null
        selectedCityId.value = null
        visibleBars.value = null
    }

    fun getBackEnabled(): LiveData<Boolean> = backEnabled

    fun selectBar(barId: Long) {
        // -1 returns straight to the country list.
        if(barId == -1L) {
            showCountries()
            return
        }
        state.value = State.BAR
        _sheetState.value = PlBottomSheetBehavior.State.EXPANDED
        val lastSelected = selectedBarId.value
        if (lastSelected == null || lastSelected != barId) {
            selectedBarId.value = barId
        }
        listItems.removeSource(selectedBar)
        listItems.addSource(selectedBar) {
            // Ignores emissions for a bar other than the one just requested.
            if (it == null || it.id != barId) return@addSource
            viewModelScope.launch(Dispatchers.IO) {
                it.distance = it.location.distanceFromCurrentLocation()
                // Runs on the IO coroutine and reads `visibleBars`, which the city listing filled.
                it.nearbyBars = loadNearbyBars(it)
                launch(Dispatchers.Main) {
                    // The bar replaces the whole list with no header row; zoom 20 centres the
                    // camera on it.
                    listItems.value = listOf(it)
                    cameraTarget.value = Pair(it.location.toLatLng(), 20f)
                }
            }
            listItems.removeSource(selectedBar)
        }
    }

    private fun Location.isInJapan() : Boolean = JAPAN_BOUNDS.contains(this.toLatLng())

    fun updateLocation(location: Location?) {
        // A repeat of the stored value is ignored. Outside the bounds, null is stored, so
        // `goToCurrentLocation` does nothing and distances stay null.
        if(location == _currentLocation.value) return
        if(location?.isInJapan() == true) {
            _currentLocation.value = location
        } else _currentLocation.value = null
    }

    fun goBack(fromButton: Boolean = false) {
        if (fromButton) {
            // Only the back button collapses the sheet; `selectCity(-1)` passes false.
            _sheetState.value = PlBottomSheetBehavior.State.COLLAPSED
        }
        when (state.value) {
            State.BAR -> {
                val bar = selectedBar.value
                // A bar with no `cityId`, or no loaded bar, yields -1, which `selectCity` turns
                // into the country list.
                selectCity(bar?.cityId ?: -1)
            }
            State.CITY, State.CURRENT_LOCATION -> {
                visibleBars.value = null
                selectedCityId.value = null
                showCountries()
            }
            else -> {
                // It is a country already
            }
        }
    }

    /**
     * Returns null when no current location is known.
     */
    private fun GeoPoint?.distanceFromCurrentLocation() : Long? {
        return _currentLocation.value?.let {
            it.distanceBetween(this)
        }
    }

    // Up to three other visible bars within a distance of 2000 of the given bar, closest first
    private suspend fun loadNearbyBars(bar: Bar): List<Bar> {
        // Bars outside the currently selected city get no neighbours.
        if (selectedCityId.value == null || bar.cityId != selectedCityId.value) return emptyList()
        // A bar already carrying neighbours reuses them.
        if (bar.nearbyBars.isNotEmpty()) return bar.nearbyBars

        val barLocation = bar.location
        // A null `visibleBars` yields an empty list.
        val matches = visibleBars.value?.asSequence()?.filter {
            it.id != bar.id
        }?.filter {
            // Unlike the near-me filter, exactly 2000 is included here.
            barLocation.distanceTo(it.location) <= 2000
        }?.sortedBy {
            barLocation.distanceTo(it.location)
        }?.take(3)?.map {
            // Copies are made so that setting `distance` does not alter the bars shown in the city
            // list.
            it.copy()
        }?.toList() ?: emptyList()

        matches.forEach {
            it.distance = barLocation.distanceTo(it.location)
        }

        return matches

    }

    companion object {
        private val JAPAN_CENTER = LatLng(36.2048, 138.2529)
        /**
         * Used by `isInJapan` to reject locations and exposed through `getJapanBounds`.
         */
        private val JAPAN_BOUNDS = LatLngBounds(
            LatLng(30.230345, 128.687648), // southwest
            LatLng(45.486476, 145.970638) // northeast
        )

        fun getJapanBounds(): LatLngBounds = JAPAN_BOUNDS

        /**
         * Camera target for the country list in `showCountries`.
         */
        fun getJapanCenter(): LatLng = JAPAN_CENTER
    }
}
