/*
 * Navigation destination for the pools tab of the matches screen, holding just the selected tab
 * index. Only that index is written to a parcel and compared in equals and hashCode, so parcelling
 * a route and reading it back yields an equal route.
 */
package app.matches.route

import android.os.Parcel
import android.os.Parcelable
import app.matches.tab.MatchesTab
import app.nav.AbstractNavDestination
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("matchespools")
data class PoolsRoute(
    val selectedTabIndex: Int = MatchesTab.Pools.ordinal,
) : AbstractNavDestination() {

    // Serialized, but kept out of equals/hashCode/toString and the parcel
    override val routeName: String = "matchespools"

    override fun routeName() = routeName

    /**
     * The route name is not shown here, only the index.
     */
    override fun toString() = "Pools(selectedTabIndex=$selectedTabIndex)"

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(selectedTabIndex)
	}

	override fun describeContents() = 0

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<PoolsRoute> = object : Parcelable.Creator<PoolsRoute> {

			// Rebuilds the route from the one int written above, so 1 written comes back as
			// PoolsRoute(1).
			override fun createFromParcel(source: Parcel) = PoolsRoute(source.readInt())

			override fun newArray(size: Int): Array<PoolsRoute?> = arrayOfNulls(size)
		}
	}
}
