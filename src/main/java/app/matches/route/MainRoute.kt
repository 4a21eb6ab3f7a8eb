/*
 * Singleton navigation destination whose route name comes from its ROUTE_NAME property, with
 * equality, hashing and parcelling written out by hand.
 */
package app.matches.route

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable

@Serializable
object MainRoute : AbstractNavDestination() {

    override fun routeName() = ROUTE_NAME

    override val ROUTE_NAME: String = "pv.d"

    /**
     * Any MainRoute instance counts as equal, which keeps equals in line with the fixed hash code
     * below.
     */
    override fun equals(other: Any?) = this === other || other is MainRoute

    override fun hashCode() = -578977615

    override fun toString() = "Main"

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1)
	}

	override fun describeContents() = 0

	@JvmField
	val CREATOR: Parcelable.Creator<MainRoute> = object : Parcelable.Creator<MainRoute> {

		// Returns the singleton itself without reading anything from the parcel.
		override fun createFromParcel(source: Parcel) = MainRoute

		override fun newArray(size: Int): Array<MainRoute?> = arrayOfNulls(size)
	}
}
