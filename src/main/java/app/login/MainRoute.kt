/*
 * Navigation destination for the main login screen, carrying a skip-button flag and a route name.
 * LoginMainSerializer handles its serial form through the mask constructor, and CREATOR handles
 * Android parcels. Equality, hashing, toString and the parcel use only showSkipButton, so
 * routeName does not survive a parcel and comes back as the class name.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable

@Serializable(with = LoginMainSerializer::class)
class MainRoute :
    AbstractNavDestination {
    override val routeName: String?
    val showSkipButton: Boolean

    // Bits 1 and 2 of seen tell which fields were decoded; missing ones take their defaults
    constructor(
        seen: Int,
        routeName: String?,
        showSkipButton: Boolean
    ) : super() {
        // For seen = 2 the flag is true whatever value was passed; for seen = 1 or 3 the passed
        // value is kept.
        this.showSkipButton = if ((seen and 1) == 0) {
            true
        } else {
            showSkipButton
        }
        // For seen = 1 the route name becomes the class name, and the passed routeName, even null,
        // is ignored.
        this.routeName = if ((seen and 2) == 0) {
            MainRoute::class.java.name
        } else {
            routeName
        }
    }

    constructor(showSkipButton: Boolean) : super() {
        this.showSkipButton = showSkipButton
        this.routeName = MainRoute::class.java.name
    }

    override fun describeContents(): Int = 0

    /**
     * Ignores routeName, so two routes with the same flag but different names are equal, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MainRoute) {
            return false
        }
        val mine = this.showSkipButton
        val theirs = other.showSkipButton
        if (mine == theirs) {
            return true
        }
        return false
    }

    override fun hashCode(): Int =
        this.showSkipButton.hashCode()

    override fun toString(): String =
        "Main(showSkipButton=${this.showSkipButton})"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Writes only the flag, as 1 or 0; ParcelCreator(0) reads it back through the one-argument
        // constructor.
        dest.writeInt(if (this.showSkipButton) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<MainRoute> =
            ParcelCreator(0) as Parcelable.Creator<MainRoute>
    }
}
