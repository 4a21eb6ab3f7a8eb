/*
 * Feeds a past tournament's view pager from the pages it is given: count and items come straight
 * from that list, and each tab title is the page's title resource resolved through the context.
 * Only the shown page is resumed; the others stop at started.
 */
package com.pl.rwc.archive.tournament

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pl.rwc.core.base.BaseFragment

/** A past tournament's pages, in the order given, each titled by its [BaseFragment.getTitleRes]. */
@Suppress("DEPRECATION")
class TournamentPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
    private val pages: List<BaseFragment>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getPageTitle(position: Int): CharSequence = context.getString(pages[position].getTitleRes())
}
