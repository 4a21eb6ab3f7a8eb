package com.pl.rwc.core.extensions

import androidx.annotation.StringRes
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStat
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStatCategoryEntity
import com.telvidor.main.R

/** The label of a player's match stat (its category's name). */
object StatLabels {

    @StringRes
    fun labelRes(stat: PlayerMatchStat.Stat): Int = labelRes(stat.category())

    @StringRes
    fun labelRes(category: PlayerMatchStatCategoryEntity): Int = when (category) {
        PlayerMatchStatCategoryEntity.POINTS -> R.string.rwcStatPoints
        PlayerMatchStatCategoryEntity.TACKLES -> R.string.rwcStatTackles
        PlayerMatchStatCategoryEntity.CARRIES_METRES -> R.string.rwcStatCarriesMetres
        PlayerMatchStatCategoryEntity.CLEAN_BREAKS -> R.string.rwcStatCleanBreaks
        PlayerMatchStatCategoryEntity.DEFENDERS_BEATEN -> R.string.rwcStatDefendersBeaten
        PlayerMatchStatCategoryEntity.OFFLOADS -> R.string.rwcStatOffloads
        PlayerMatchStatCategoryEntity.TURNOVERS_WON -> R.string.rwcStatTurnoversWon
        PlayerMatchStatCategoryEntity.LINEOUTS_WON -> R.string.rwcStatLineoutsWon
    }

    /** The label of a stat by its API name ("Points", "Tackles" ...); a name of no category: the stats' title. */
    @StringRes
    fun labelRes(metric: String): Int = PlayerMatchStatCategoryEntity.entries
        .firstOrNull { it.name.replace("_", "").equals(metric.replace(" ", ""), ignoreCase = true) }
        ?.let { labelRes(it) } ?: R.string.rwc_more_stats
}
