package com.pl.rwc.core.data.entity

import com.pl.library.cms.rugby.data.models.match.Match

/** The rugby API's [Match] as the screens show it; its phase ("Pool A", "Final") is its competition. */
fun Match.toMatchEntity(): MatchEntity {
    val teams = teams.orEmpty().toList()
    val scores = scores.orEmpty().toList()
    return MatchEntity(
        matchId.toLongOrNull() ?: 0,
        teams.getOrNull(0)?.name.orEmpty(),
        teams.getOrNull(1)?.name.orEmpty(),
        scores.getOrNull(0),
        scores.getOrNull(1),
        time?.millis,
        venue?.name,
        eventPhase,
        status = MatchStatus.of(status),
    )
}

/** The rugby API's match (`rugby/match/<id>`) as the screens show it, with its status. */
fun com.pl.library.cms.rugby.database.models.match.Match.toMatchEntity(): MatchEntity {
    val teams = teams.orEmpty().toList()
    val scores = scores.orEmpty().toList()
    return MatchEntity(
        matchId,
        teams.getOrNull(0)?.name.orEmpty(),
        teams.getOrNull(1)?.name.orEmpty(),
        scores.getOrNull(0),
        scores.getOrNull(1),
        time?.millis,
        venue?.name,
        eventPhase,
        description.orEmpty(),
        status = MatchStatus.of(status),
    )
}
