package com.pl.rwc.archive.garremex

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The match centre's pages for the match [matchId], each titled from [context]'s resources. The
 * build holds none of the match centre's pages yet (com.pl.rwc.garremex.*), so it shows none.
 */
class GarreMexPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val matchId: Long,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** A page: its title and how it is made for the match. */
    private class Page(val titleRes: Int, val create: (Long) -> Fragment)

    private val pages = emptyList<Page>()

    override fun getCount() = pages.size

    override fun getItem(position: Int): Fragment = pages[position].create(matchId)

    override fun getPageTitle(position: Int): CharSequence = context.getString(pages[position].titleRes)
}
