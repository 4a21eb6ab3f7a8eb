package com.pl.rwc.core.domain.entities.matchstats.player

import com.pl.rwc.core.data.models.PlayerStat

/**
 * A stat by which a match's players are ranked, read from each player's stats in the match's
 * stats (`rugby/match/<id>/stats`). Handed to the top players' page as its "category" argument.
 */
enum class PlayerMatchStatCategoryEntity(val valueOf: (PlayerStat) -> Number?) {
    POINTS({ it.points }),
    TACKLES({ it.tackles }),
    CARRIES_METRES({ it.carriesMetres }),
    CLEAN_BREAKS({ it.cleanBreaks }),
    DEFENDERS_BEATEN({ it.defendersBeaten }),
    OFFLOADS({ it.offload }),
    TURNOVERS_WON({ it.turnoverWon }),
    LINEOUTS_WON({ it.lineoutsWon }),
}
