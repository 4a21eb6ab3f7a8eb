/*
 * Rebuilds login routes from parcels written by their writeToParcel methods; each route's CREATOR
 * passes the kind that matches its own type.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable

// kind 0 creates MainRoute, any other value RootRoute
class ParcelCreator
    (val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any =
        when (this.kind) {
            0 -> {
                MainRoute(parcel.readInt() != 0)
            }
            else -> {
                // Consumes the int that RootRoute writes, so the parcel position moves past it,
                // then returns the singleton.
                parcel.readInt()
                RootRoute
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (this.kind) {
            0 -> arrayOfNulls<MainRoute>(size) as Array<Any?>
            else -> arrayOfNulls<RootRoute>(size) as Array<Any?>
        }
}
