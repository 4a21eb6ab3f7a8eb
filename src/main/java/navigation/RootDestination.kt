/*
 * Defines the root destination as a serializable, parcelable singleton. Its parcel form is one
 * int, and its CREATOR, built with kind 0, returns this same object.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.nav.AbstractNavDestination

@Serializable
object RootDestination : AbstractNavDestination() {
    override fun describeContents(): Int = 0

    override val route: String
        get() = "jx.d"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    /**
     * Equality goes by type, so any RootDestination compares equal to this one.
     */
    override fun equals(other: Any?): Boolean = this === other || other is RootDestination

    override fun hashCode(): Int = 1179681433

    override fun toString(): String = "Root"

    @JvmField
    val CREATOR: Parcelable.Creator<Any> = DestinationCreator(0)
}
