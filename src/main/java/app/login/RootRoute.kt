/*
 * Singleton destination for the login root with a fixed route name; it equals only itself and its
 * hash is a constant. It parcels as one int that ParcelCreator(1) reads and discards, and its
 * serializer is an ObjectSerializer with no elements, built on the first call to serializer().
 */
package app.login

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Its serializer is the lazy one below (serial name "login_root"), not the plugin's.
object RootRoute :
    AbstractNavDestination() {
    override val routeName: String = "bv.g"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RootRoute) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = 42384986

    fun serializer(): KSerializer<RootRoute> =
        lazySerializer.value

    override fun toString(): String = "Root"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The value itself is never read; it is written only so ParcelCreator(1) has an int to
        // consume.
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<RootRoute> =
        ParcelCreator(1) as Parcelable.Creator<RootRoute>

    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but every caller gets
     * the first one stored.
     */
    private val lazySerializer: Lazy<KSerializer<RootRoute>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            ObjectSerializer("login_root", RootRoute, emptyArray())
        }
}
