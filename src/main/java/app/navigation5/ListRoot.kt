/*
 * A singleton navigation destination with a fixed route name; its parcel form is a single int 1,
 * which ParcelableCreator(1) reads and discards before returning this same object.
 */
package app.navigation5

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable

@Serializable
data object ListRoot : AbstractNavDestination() {
    override val routeName: String = "nr.g"

    @JvmField
    val CREATOR: Parcelable.Creator<ListRoot> =
        ParcelableCreator(1) as Parcelable.Creator<ListRoot>

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0
}
