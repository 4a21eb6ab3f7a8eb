package com.pl.rwc.archive.garremex

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pl.rwc.garremex.lineup.LineupFragment
import com.pl.rwc.garremex.liveblog.LiveBlogFragment
import com.pl.rwc.garremex.timeline.TimelineFragment

/**
 * The match centre's pages for the match [matchId], each titled from [context]'s resources: the
 * live blog, the timeline and the line-ups (these two read the match's id as "MATCH_ID").
 */
class GarreMexPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val matchId: Long,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** A page: its title and how it is made for the match. */
    private class Page(val titleRes: Int, val create: (Long) -> Fragment)

    private val pages = listOf(
        Page(com.telvidor.main.R.string.rwcLiveBlog) { id -> LiveBlogFragment().apply { arguments = bundleOf("match_id" to id) } },
        Page(com.telvidor.main.R.string.rwcTimeline) { id -> TimelineFragment().apply { arguments = bundleOf("MATCH_ID" to id) } },
        Page(com.telvidor.main.R.string.rwcLineUps) { id -> LineupFragment().apply { arguments = bundleOf("MATCH_ID" to id) } },
    )

    override fun getCount() = pages.size

    override fun getItem(position: Int): Fragment = pages[position].create(matchId)

    override fun getPageTitle(position: Int): CharSequence = context.getString(pages[position].titleRes)
}
