package com.pl.rwc.barfinder.map.cluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.telvidor.main.barfinder.R

/**
 * Draws the bars' markers (clusters as the library draws them). A tapped bar shows its info window,
 * which is closed once tapped (the map then opens the bar's page).
 */
class BarClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<BarClusterItem>
) : DefaultClusterRenderer<BarClusterItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: BarClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bar_marker))
            .title(item.title)
            .snippet(item.snippet)
    }

    fun onItemClick(item: BarClusterItem?) {
        item?.let { getMarker(it) }?.showInfoWindow()
    }

    fun onInfoWindowClick(item: BarClusterItem?) {
        item?.let { getMarker(it) }?.hideInfoWindow()
    }
}
