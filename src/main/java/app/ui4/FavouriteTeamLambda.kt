/*
 * Renders team content for a favourite team id and abbreviation, with the variant picked by which
 * public constructor was used. Both constructors take the same four values and differ only in
 * their order.
 */
package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import content2.ContentEntity
import app.encoding.AbstractValueEncoder

class FavouriteTeamLambda private constructor(
    private val mode: Int,
    private val modifier: Modifier,
    private val content: ContentEntity,
    private val favouriteTeamId: String,
    private val favouriteTeamAbbr: String,
) {

    /**
     * Modifier first selects mode 0, which draws AbstractValueEncoder.TeamContent.
     */
    constructor(
        modifier: Modifier,
        content: ContentEntity,
        favouriteTeamId: String,
        favouriteTeamAbbr: String
    ) : this(0, modifier, content, favouriteTeamId, favouriteTeamAbbr)

    /**
     * Modifier last selects mode 1, which draws AbstractValueEncoder.FavouriteTeamContent.
     */
    constructor(
        content: ContentEntity,
        favouriteTeamId: String,
        favouriteTeamAbbr: String,
        modifier: Modifier
    ) : this(1, modifier, content, favouriteTeamId, favouriteTeamAbbr)

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> AbstractValueEncoder.TeamContent(favouriteTeamId, favouriteTeamAbbr, modifier, content)
            else -> AbstractValueEncoder.FavouriteTeamContent(favouriteTeamId, favouriteTeamAbbr, modifier, content)
        }
    }
}
