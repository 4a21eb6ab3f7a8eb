package com.pl.library.cms.rugby.database.models.match

/**
 * Pairs a matchId with a venueId; both default to -1 when unset.
 */
data class VenueJoin(
    var matchId: Long = -1,
    var venueId: Long = -1
)
