/*
 * Wraps a list of ranking entries as one response object.
 */
package com.pl.library.cms.rugby.database.models.ranking

data class RankingsResponse(
    val entries: List<Ranking>
)
