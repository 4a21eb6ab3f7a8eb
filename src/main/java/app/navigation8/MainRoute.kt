/*
 * Declares the Main destination as a serializable, parcelable singleton that RouteCreator(0)
 * rebuilds as this same object.
 */
package app.navigation8

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable

@Serializable
data object MainRoute : AbstractNavDestination() {

    override val ROUTE_NAME = "sw.c"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * RouteCreator reads this int back and discards it, so both sides must stay at one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // as unused data.
    }

    override fun toString(): String = "Main"

    @JvmField
    val CREATOR: Parcelable.Creator<AbstractNavDestination> = RouteCreator(0)

}
