/*
 * Holds the map layout's root and its four views, each looked up once by id when bound, so the
 * fragment reads them as plain fields.
 */
package com.pl.rwc.barfinder.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.MapView
import com.telvidor.main.barfinder.R

/** Binding of layout/fragment_map, written by hand. */
class FragmentMapBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val mapView: MapView,
    val currentLocation: ImageView,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        /**
         * requireViewById throws when an id is missing from the inflated root, so a layout that
         * lacks one of the four views fails here at bind time.
         */
        @JvmStatic
        fun bind(root: View) = FragmentMapBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.mapView),
            root.requireViewById(R.id.currentLocation),
            root.requireViewById(R.id.recyclerView),
        )
    }
}
