/*
 * Defines the splash screen destination as a serializable, parcelable singleton. It writes one int
 * to a parcel, and its CREATOR, built with kind 1, returns this same object.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.nav.AbstractNavDestination

@Serializable
object SplashScreenDestination : AbstractNavDestination() {
    override fun describeContents(): Int = 0

    override val route: String
        get() = "jx.e"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    override fun equals(other: Any?): Boolean = this === other || other is SplashScreenDestination

    override fun hashCode(): Int = -852195222

    override fun toString(): String = "SplashScreen"

    @JvmField
    val CREATOR: Parcelable.Creator<Any> = DestinationCreator(1)
}
