/*
 * Declares a navigation destination for one team's page, which serializes under the name team_page
 * with its id as team_id and is parcelable.
 */
package app.routes2

import app.nav.AbstractNavDestination
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("team_page")
@Parcelize
class TeamPageRoute(
    @SerialName("team_id")
    val teamId: String,
) : AbstractNavDestination() {

    /**
     * Left out of the parcel because it is a constant that the initializer sets again.
     */
    @IgnoredOnParcel
    override val routeName: String = "team_page"

    /**
     * Equality depends only on teamId, so two routes to the same team compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TeamPageRoute) {
            return false
        }
        if (teamId != other.teamId) {
            return false
        }
        return true
    }

    /**
     * Hashing teamId alone matches equals, so equal routes hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        return teamId.hashCode()
    }

    override fun toString(): String {
        return "TeamId(teamId=$teamId)"
    }
}
