/*
 * Carries the events read from a JSON response's content field, with an empty collection as the
 * Kotlin default.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.rugby.data.models.event.Event
import collections.CollectionUtils

data class ArchiveTournamentResponse(
    @SerializedName("content")
    val events: Collection<Event> = CollectionUtils.emptyList()
)
