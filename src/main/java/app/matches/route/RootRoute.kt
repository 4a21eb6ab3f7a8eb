/*
 * Singleton navigation destination with the fixed route name "matches", whose equality, hashing
 * and parcelling are written out by hand so any copy acts as the one object.
 */
package app.matches.route

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable

@Serializable
object RootRoute : AbstractNavDestination() {

    override fun routeName() = "matches"

    override fun equals(other: Any?) = this === other || other is RootRoute

    override fun hashCode() = -578815014

    override fun toString() = "Root"

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1)
	}

	override fun describeContents() = 0

	@JvmField
	val CREATOR: Parcelable.Creator<RootRoute> = object : Parcelable.Creator<RootRoute> {

		// Hands back the singleton rather than a new instance and ignores the parcel contents.
		override fun createFromParcel(source: Parcel) = RootRoute

		override fun newArray(size: Int): Array<RootRoute?> = arrayOfNulls(size)
	}
}
