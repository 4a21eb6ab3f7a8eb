/*
 * Builds one page per player-stat category, in the enum's declared order. Each page is a
 * top-players fragment given the category and the match id as arguments. Tab titles come from the
 * same category array, so pages and titles line up by position.
 */
package com.pl.rwc.matchstats

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStatCategoryEntity
import com.pl.rwc.core.extensions.StatLabels
import com.pl.rwc.matchstats.topplayersinmatch.TopPlayerStatsInMatchFragment

/** The match [matchId]'s stats pages: its top players in each stat, titled by the stat. */
class MatchStatsPagerAdapter(
    fragmentManager: FragmentManager,
    private val matchId: Long,
    private val context: Context,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read once; positions index it, so page count and order follow the enum's values.
     */
    private val categories = PlayerMatchStatCategoryEntity.values()

    override fun getCount() = categories.size

    /**
     * FragmentPagerAdapter only calls this for pages it has not already added, so each page's
     * arguments are set once.
     */
    override fun getItem(position: Int): Fragment = TopPlayerStatsInMatchFragment().apply {
        arguments = bundleOf("category" to categories[position], "match_id" to matchId)
    }

    override fun getPageTitle(position: Int): CharSequence = context.getString(StatLabels.labelRes(categories[position]))
}
