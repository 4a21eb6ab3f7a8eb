/*
 * Turns search text into a list of bars ordered by distance. searchFor trims the text, then writes
 * it to queryLiveData either at once or after a 500 ms coroutine delay. switchMap fetches results
 * for the latest query, and map stamps each item's distance from userLocation before sorting.
 * userLocation is read only when results arrive, so changing it does not re-sort a list already
 * shown.
 */
package com.pl.rwc.barfinder.search

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pl.rwc.barfinder.domain.BarFinderUseCase
import com.pl.rwc.barfinder.domain.model.BarListItem
import com.pl.rwc.barfinder.map.MapViewModel
import com.pl.rwc.barfinder.toLatLng
import com.pl.rwc.barfinder.toLocation
import com.pl.rwc.core.mvvm.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarSearchViewModel @Inject constructor(
        private val barFinderUseCase: BarFinderUseCase
) : BaseViewModel() {

    companion object

    /**
     * Pending delayed post; every call cancels it, so only the last text within 500 ms reaches the
     * query.
     */
    private var searchJob: Job? = null

    private var userLocation: Location? = null

    private val queryLiveData = MutableLiveData<String?>()

    /**
     * When the query changes, switchMap stops following the previous search's LiveData.
     */
    private val queryResults: LiveData<List<BarListItem>> = queryLiveData.switchMap { query ->
        barFinderUseCase.search(query)
    }

    /**
     * Distances are written into the items themselves; with no location they keep their earlier
     * values. Items at 1200 m and 300 m come out 300 first.
     */
    val searchResults: LiveData<List<BarListItem>> = queryResults.map { barListItems ->
        userLocation?.let { locationCache ->
            barListItems.forEach { barListItem ->
                barListItem.distance = barListItem.location.toLocation()
                        .distanceTo(locationCache).toLong()
            }
        }
        barListItems.sortedBy { it.distance }
    }

    fun searchFor(query: String?, immediate: Boolean = false) {
        // "  ale " becomes "ale"; null, empty or blank input becomes null.
        val trimmedQuery = query?.trim()?.takeIf { it.isNotEmpty() }
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        if (immediate) {
            // Set synchronously here, while the delayed path uses postValue from the coroutine.
            queryLiveData.value = trimmedQuery
        } else {
            searchJob = viewModelScope.launch {
                delay(500)
                queryLiveData.postValue(trimmedQuery)
            }
        }
    }

    fun setUserLocation(location: Location?) {
        // Ensure user is within valid area, only valid areas to be set
        userLocation = location?.takeIf { MapViewModel.getJapanBounds().contains(it.toLatLng()) }
    }
}
