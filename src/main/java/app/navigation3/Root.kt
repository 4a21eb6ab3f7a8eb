/*
 * Defines a navigation destination without arguments; as a data object, the same instance comes
 * back after parceling.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable

@Serializable
data object Root : AbstractNavDestination(), Parcelable
{
    override val route: String = "kw.g"

    // Type 3 falls into the creator's else branch, which returns this object. The cast is needed
    // because that creator is typed Any.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Root> = DestinationCreator(3) as Parcelable.Creator<Root>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
