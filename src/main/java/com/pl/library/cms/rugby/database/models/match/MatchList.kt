/*
 * Groups an optional Event with an optional collection of matches; either may be null.
 */
package com.pl.library.cms.rugby.database.models.match

import com.pl.library.cms.rugby.database.models.event.Event

data class MatchList(
    val event: Event?,
    val matches: Collection<Match>?
)
