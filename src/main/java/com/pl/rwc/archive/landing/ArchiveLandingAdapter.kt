/*
 * Feeds the archive landing's view pager from a page list created once with the adapter. Count and
 * items come from that list, and each tab's title is the page's title resource resolved through
 * the given context; only the shown page is resumed.
 */
package com.pl.rwc.archive.landing

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentFragment

/** The archive's pages, each titled by its own title resource: the past tournaments. */
class ArchiveLandingAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Pages are built here, once per adapter, so every getItem call for a position returns the
     * same fragment instance.
     */
    private val pages = listOf(ArchiveTournamentFragment.create())

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getPageTitle(position: Int): CharSequence = context.getString(pages[position].getTitleRes())
}
