/*
 * Wraps the list of Ranking rows that arrives under the entries key.
 */
package com.pl.library.cms.rugby.data.models.ranking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingsResponse(val entries: List<Ranking>)
