/*
 * Singleton navigation destination for the root screen, with the fixed route "match-centre" and no
 * data. It writes one int to a Parcel, which RouteParcelCreator reads back before returning this
 * same object.
 */
package garremex

import android.os.Parcel
import android.os.Parcelable
import app.common.DependencyFactory
import app.nav.AbstractNavDestination
import kotlinx.serialization.KSerializer
import w10.k

// Its serializer is DependencyFactory's case 1 (serial name "match_centre"), not the plugin's.
object RootRoute : AbstractNavDestination() {
    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The value is read and discarded by RouteParcelCreator, so the two must stay in step.
        parcel.writeInt(1)
    }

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

    override val route: String get() = "match-centre"

    /**
     * A constant hash fits equals, which treats every RootRoute as equal.
     */
    override fun hashCode(): Int = 1687475881

    /**
     * The unchecked cast relies on DependencyFactory(1) producing a serializer for RootRoute.
     */
    fun serializer(): KSerializer<RootRoute> = serializerLazy.value as KSerializer<RootRoute>

    override fun toString(): String = "Root"

    private val serializerLazy: Lazy<*> = k.i(LazyThreadSafetyMode.PUBLICATION, DependencyFactory(1))

    /**
     * A creator of kind 1 takes the RootRoute branch of RouteParcelCreator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RootRoute> = RouteParcelCreator(1) as Parcelable.Creator<RootRoute>
}
