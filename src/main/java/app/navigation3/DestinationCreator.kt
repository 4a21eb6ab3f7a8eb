/*
 * Serves as the single Parcelable.Creator for four navigation destinations, choosing one by type:
 * 0 FavoriteTeam, 1 FollowTeams, 2 Notifications, and any other value Root. Reading consumes the
 * one int that each writeToParcel writes, then returns the singleton object, so nothing is
 * restored from the parcel.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable

class DestinationCreator(@JvmField val type: Int) : Parcelable.Creator<Any>
{
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                parcel.readInt()
                return FavoriteTeam
            }

            1 -> {
                parcel.readInt()
                return FollowTeams
            }

            2 -> {
                parcel.readInt()
                return Notifications
            }

            else -> {
                // Type 3, which Root passes, lands here, and so does any unexpected value.
                parcel.readInt()
                return Root
            }
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        when (type) {
            0 -> return arrayOfNulls<FavoriteTeam>(size)
            1 -> return arrayOfNulls<FollowTeams>(size)
            2 -> return arrayOfNulls<Notifications>(size)
            else -> return arrayOfNulls<Root>(size)
        }
    }
}
