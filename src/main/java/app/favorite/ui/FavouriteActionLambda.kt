/*
 * Restart lambda shared by five card composables, all taking the same match entity, favourite team
 * id and live flag. The mode stored at construction picks which one invoke calls again, always
 * with updateChangedFlags(65).
 */
package app.favorite.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import card.FavouriteMatchCard
import card.FavouriteTeamCard
import card.hitTest
import card.onFailure
import card.reset
import matchdata.MatchInfoCard

class FavouriteActionLambda(
    private val uiEntity: MatchInfoCard,
    private val favouriteTeamId: String,
    private val isLive: Boolean,
    changed: Int,
    private val mode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Modes 0 to 3 each name one composable; any other value, negative or above 3, falls
        // through to hitTest.
        when (mode) {
            0 -> reset(uiEntity, favouriteTeamId, isLive, composer, updateChangedFlags(65))
            1 -> onFailure(uiEntity, favouriteTeamId, isLive, composer, updateChangedFlags(65))
            2 -> FavouriteMatchCard(uiEntity, favouriteTeamId, isLive, composer, updateChangedFlags(65))
            3 -> FavouriteTeamCard(uiEntity, favouriteTeamId, isLive, composer, updateChangedFlags(65))
            else -> hitTest(uiEntity, favouriteTeamId, isLive, composer, updateChangedFlags(65))
        }
    }
}
