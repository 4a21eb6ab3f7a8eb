/*
 * Creates one MatchesPageFragment for each of the pager's two pages, and the position decides both
 * the page's kind and its title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being
 * shown is resumed.
 */
package com.pl.rwc.parent

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.telvidor.main.R

/** The pages of the matches screen: the fixtures, then the results (of the team [teamId] alone when given). */
@Suppress("DEPRECATION")
class MatchesPagerAdapter(
    private val resources: Resources,
    fragmentManager: FragmentManager,
    private val teamId: Long?,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    /**
     * Position 1 is the results page and position 0 the fixtures page; both get the same teamId.
     */
    override fun getItem(position: Int): Fragment = MatchesPageFragment.newInstance(position == PAGE_RESULTS, teamId)

    override fun getPageTitle(position: Int): CharSequence =
        resources.getString(if (position == PAGE_RESULTS) R.string.rwc_matches_results else R.string.rwc_matches_fixtures)

    private companion object {
        const val PAGE_RESULTS = 1
    }
}
