/*
 * A singleton root route with a fixed route name and hash; parceling writes one int, and CREATOR
 * ignores it and returns this same object.
 */
package app.video3

import android.os.Parcel
import app.common.ParcelableCreatorFactory
import kotlinx.serialization.Serializable

@Serializable
object RootObject: BaseRoute()
{
    override val routeName: String = "rr.g"

    override fun describeContents(): Int {
        return 0;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RootObject
    }

    override fun hashCode(): Int = 784512178

    override fun toString() = "Root"

    /**
     * CREATOR never reads this value back, so unparceling yields the single instance.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = ParcelableCreatorFactory { parcel ->
        RootObject
    }
}
