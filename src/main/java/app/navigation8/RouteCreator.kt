/*
 * Unparcels the two route singletons: kind 0 yields MainRoute and any other kind yields RootRoute,
 * both for single objects and for arrays.
 */
package app.navigation8

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination

public class RouteCreator(
    private val kind: Int,
) : Parcelable.Creator<AbstractNavDestination> {
    override fun createFromParcel(parcel: Parcel): AbstractNavDestination {
        // Consumes the single int that each route's writeToParcel writes, which moves the parcel
        // position past it.
        parcel.readInt() // as unused data.
        return when (kind) {
            0 -> MainRoute
            else -> RootRoute
        }
    }

    override fun newArray(size: Int): Array<out AbstractNavDestination?> {
        return when (kind) {
            0 -> arrayOfNulls<MainRoute>(size)
            else -> arrayOfNulls<RootRoute>(size)
        }
    }

}
