/*
 * Pages the host country's screens, with titles from string resources. FragmentStatePagerAdapter
 * is kept despite its deprecation. Only the current page is resumed, and the other pages stay at
 * most started.
 */
package com.pl.rwc.main.hostcountry

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pl.rwc.main.travel.rwc23.Rwc23TravelFragment
import com.telvidor.main.R

/** The host country's pages: its travel articles. */
@Suppress("DEPRECATION")
class HostCountryPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The number of titles sets the page count, which is one page for now.
     */
    private val titles = intArrayOf(R.string.rwc_travel)

    override fun getCount() = titles.size

    /**
     * Every position gets a new fragment, whatever its number.
     */
    override fun getItem(position: Int): Fragment = Rwc23TravelFragment()

    /**
     * Positions run from 0 to getCount() minus 1, so the index stays within the titles.
     */
    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}
