/*
 * Navigation destination carrying four string identifiers for a match screen, with a route name
 * that defaults to a fixed literal. The bitmask constructor serves GarreMexMainSerializer, and the
 * plain constructor serves callers and RouteParcelCreator. Parcelling writes only the four
 * identifiers, so a route read back from a Parcel always has the default routeName. equals,
 * hashCode and toString also leave routeName out.
 */
package garremex

import android.os.Parcel
import android.os.Parcelable
import app.nav.AbstractNavDestination
import kotlinx.serialization.Serializable
import w50.d1_2

@Serializable(with = GarreMexMainSerializer::class)
class MainRoute : AbstractNavDestination {
    val matchId: String
    val broadcastersTag: String
    val tournamentId: String
    val matchHighlightsReference: String
    override val routeName: String

    // Bits 0-3 mark the required fields as read, bit 4 the route name
    constructor(seenFields: Int, matchId: String?, broadcastersTag: String?, tournamentId: String?, matchHighlightsReference: String?, routeName: String?) : super() {
        // Mask 15 covers the four required fields; if any bit is clear, the check below runs with
        // the seen mask, the required mask and the descriptor.
        if (15 != (seenFields and 0xf)) {
            d1_2.k(seenFields, 15, GarreMexMainSerializer.descriptor)
        }
        // Each !! throws if its required value is still null.
        this.matchId = matchId!!
        this.broadcastersTag = broadcastersTag!!
        this.tournamentId = tournamentId!!
        this.matchHighlightsReference = matchHighlightsReference!!
        // Example: seenFields 0x0F yields "match_centre_main", and 0x1F keeps the decoded
        // routeName.
        this.routeName = if ((seenFields and 0x10) == 0) "match_centre_main" else routeName!!
    }

    constructor(matchId: String, broadcastersTag: String, tournamentId: String, matchHighlightsReference: String) : super() {
        this.matchId = matchId
        this.broadcastersTag = broadcastersTag
        this.tournamentId = tournamentId
        this.matchHighlightsReference = matchHighlightsReference
        routeName = "match_centre_main"
    }

    /**
     * Write order must match the four reads in RouteParcelCreator kind 0; routeName is not
     * written.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(matchId)
        parcel.writeString(broadcastersTag)
        parcel.writeString(tournamentId)
        parcel.writeString(matchHighlightsReference)
    }

    override fun describeContents(): Int = 0

    /**
     * routeName is not compared, so two routes that differ only in routeName are equal, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MainRoute) {
            return false
        }
        val mainRoute = other
        if (matchId != mainRoute.matchId || broadcastersTag != mainRoute.broadcastersTag || tournamentId != mainRoute.tournamentId || matchHighlightsReference != mainRoute.matchHighlightsReference) {
            return false
        }
        return true
    }

    override val route: String get() = routeName

    override fun hashCode(): Int = ((((((matchId.hashCode() * 31) + broadcastersTag.hashCode()) * 31) + tournamentId.hashCode()) * 31) + matchHighlightsReference.hashCode())

    override fun toString(): String = "Main(matchId=" + matchId + ", broadcastersTag=" + broadcastersTag + ", tournamentId=" + tournamentId + ", matchHighlightsReference=" + matchHighlightsReference + ")"

    companion object {
        /**
         * RouteParcelCreator(0) rebuilds MainRoute from a Parcel; the cast is needed because that
         * creator is typed Any.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MainRoute> = RouteParcelCreator(0) as Parcelable.Creator<MainRoute>
    }
}
