/*
 * Holds the captured arguments of one of three composable bodies and, when invoked with a
 * composer, calls the team ranking row, promo list or promo grid with them. The second constructor
 * always selects variant 0, while the first takes its variant from the caller. invoke casts first,
 * second and third to the types that variant expects.
 */
package app.match

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.garremex.GarreMexTeamUiEntity
import app.promo.PromoConfig
import app.promocards.PromoGridComposables
import app.promocards.PromoListComposables
import app.promoconfig.GridPromoConfig
import app.promoconfig.ListPromoConfig
import app.teams.TeamRankingComposables

/**
 * Variant 0 shows a ranked team row, variant 1 a promo list and any other variant a promo grid.
 */
class ContentLambda : Function2<Any?, Any?, Any?> {
    val variant: Int
    val modifier: Modifier
    /**
     * first, second and third mean different things depending on the constructor: the second
     * constructor stores team, ranking and favourite team id, and the first stores items, promo
     * config and click callback.
     */
    val first: Any?
    val second: Any?
    val flag: Boolean
    val third: Any?

    constructor(
        modifier: Modifier,
        items: ArrayList<*>,
        promoConfig: PromoConfig,
        flag: Boolean,
        onPromoClick: Function<*>,
        changed: Int,
        variant: Int
    ) {
        // Objects built here need a variant other than 0, because variant 0 casts first to
        // GarreMexTeamUiEntity.
        this.variant = variant
        this.modifier = modifier
        first = items
        second = promoConfig
        this.flag = flag
        third = onPromoClick
    }

    constructor(
        modifier: Modifier,
        team: GarreMexTeamUiEntity,
        ranking: String,
        favouriteTeamId: String,
        flag: Boolean,
        changed: Int
    ) {
        variant = 0
        this.modifier = modifier
        first = team
        second = ranking
        third = favouriteTeamId
        this.flag = flag
    }

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (variant) {
            0 -> {
                val team = first as GarreMexTeamUiEntity
                val ranking = second as String
                val favouriteTeamId = third as String
                val composer = arg0 as Composer
                // The changed flags passed down are fixed values built by app.dispatch.ComposerUtils.updateChangedFlags. The value
                // passed in arg1 is not read.
                val changedFlags = app.dispatch.ComposerUtils.updateChangedFlags(24577)
                TeamRankingComposables.teamRankingRow(modifier, team, ranking, favouriteTeamId, flag, composer, changedFlags)
            }
            // Variant 1 needs a ListPromoConfig and a one-argument callback. Any other non-zero
            // variant, such as 2, needs a GridPromoConfig and a two-argument callback, or a cast
            // fails with ClassCastException.
            1 -> {
                val items = first as ArrayList<*>
                val promoConfig = second as ListPromoConfig
                val onPromoClick = third as Function1<*, *>
                val composer = arg0 as Composer
                val changedFlags = app.dispatch.ComposerUtils.updateChangedFlags(577)
                PromoListComposables.promoList(modifier, items, promoConfig, flag, onPromoClick, composer, changedFlags)
            }
            else -> {
                val items = first as ArrayList<*>
                val promoConfig = second as GridPromoConfig
                val onPromoClick = third as Function2<*, *, *>
                val composer = arg0 as Composer
                val changedFlags = app.dispatch.ComposerUtils.updateChangedFlags(577)
                PromoGridComposables.promoGrid(modifier, items, promoConfig, flag, onPromoClick, composer, changedFlags)
            }
        }
        return Unit
    }
}
