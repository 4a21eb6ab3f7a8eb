package com.pl.rwc.garremex.timeline

import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.timeline.TimelineEntity

/** A match's timeline page: the match in its header, its events, the listen-live button while it is played. */
interface TimelineView {

    fun showMatch(matchEntity: MatchEntity)

    fun setEntities(entities: List<TimelineEntity>)

    fun showListenLive()

    fun hideListenLive()

    fun setRefreshing(refreshing: Boolean)
}
