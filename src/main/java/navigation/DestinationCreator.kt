/*
 * Rebuilds the destination singletons from a parcel, choosing the object by kind. Both branches
 * return the existing object rather than a new instance.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable

// kind 0 restores RootDestination, any other value SplashScreenDestination
class DestinationCreator internal constructor(private val kind: Int) :
    Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            // Reads the one int that writeToParcel wrote so the parcel position stays aligned. Its
            // value is ignored.
            parcel.readInt(); RootDestination
        }
        else -> {
            parcel.readInt(); SplashScreenDestination
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<RootDestination>(size) as Array<Any?>
        else -> arrayOfNulls<SplashScreenDestination>(size) as Array<Any?>
    }
}
