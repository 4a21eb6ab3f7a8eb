package com.pl.rwc.barfinder.map.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.pl.rwc.barfinder.domain.model.Bar
import com.pl.rwc.barfinder.toLatLng

/** A bar as a marker of the map's clusters: its place, with its name and address in the info window. */
class BarClusterItem(private val bar: Bar) : ClusterItem {

    val id: Long get() = bar.id

    override fun getPosition(): LatLng = bar.location.toLatLng()

    override fun getTitle(): String = bar.name

    override fun getSnippet(): String = bar.address

    override fun getZIndex(): Float? = null
}
