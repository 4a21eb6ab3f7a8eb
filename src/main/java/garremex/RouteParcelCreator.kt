/*
 * Recreates MainRoute or RootRoute from a Parcel, reading values in the same order each class's
 * writeToParcel writes them.
 */
package garremex

import android.os.Parcel
import android.os.Parcelable

// Kind 0 creates MainRoute instances, any other kind RootRoute
class RouteParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Four strings are read in matchId, broadcastersTag, tournamentId,
        // matchHighlightsReference order; !! throws if any was written as null.
        0 -> MainRoute(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        else -> {
            // Consumes the int RootRoute wrote, so the parcel position stays aligned.
            parcel.readInt()
            RootRoute
        }
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<MainRoute>(size) as Array<Any?>
        else -> arrayOfNulls<RootRoute>(size) as Array<Any?>
    }
}
