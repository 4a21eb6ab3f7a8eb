package com.pl.rwc.garremex.liveblog

import com.pl.rwc.core.data.entity.FeedEntry
import com.pl.rwc.core.data.entity.MatchEntity

/** A match's live blog: its first page of entries, the pages below it, and the match it covers. */
interface LiveBlogView {

    fun showEntries(data: List<FeedEntry>)

    fun appendEntries(data: List<FeedEntry>)

    fun onMatchLoaded(match: MatchEntity)

    fun setRefreshing(refreshing: Boolean)
}
