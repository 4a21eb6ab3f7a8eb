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
data object FavoriteTeam : AbstractNavDestination(), Parcelable
{
    override val route: String = "kw.d"

    // Type 0 makes the shared creator return this object. The cast is needed because that creator
    // is typed Any.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<FavoriteTeam> = DestinationCreator(0) as Parcelable.Creator<FavoriteTeam>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
