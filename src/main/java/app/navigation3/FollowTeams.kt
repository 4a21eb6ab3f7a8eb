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
data object FollowTeams : AbstractNavDestination(), Parcelable
{
    override val route: String = "kw.e"

    // Type 1 makes the shared creator return this object. The cast is needed because that creator
    // is typed Any.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<FollowTeams> = DestinationCreator(1) as Parcelable.Creator<FollowTeams>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
