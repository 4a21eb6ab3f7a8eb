package com.pl.rwc.barfinder

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.pl.rwc.barfinder.domain.model.GeoPoint

fun Location.toLatLng() = LatLng(latitude, longitude)

fun GeoPoint.toLatLng() = LatLng(latitude, longitude)

fun GeoPoint.toLocation() = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}

/** Metres from this location to [point]; none without a point. */
fun Location.distanceBetween(point: GeoPoint?): Long? = point?.let { distanceTo(it.toLocation()).toLong() }

/** Metres from this point to [other]. */
fun GeoPoint.distanceTo(other: GeoPoint): Long = toLocation().distanceTo(other.toLocation()).toLong()
