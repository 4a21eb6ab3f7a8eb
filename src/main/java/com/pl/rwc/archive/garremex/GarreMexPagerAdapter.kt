package com.pl.rwc.archive.garremex

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pl.rwc.garremex.liveblog.LiveBlogFragment

/**
 * The match centre's pages for the match [matchId], each titled from [context]'s resources: the
 * live blog (the other pages of com.pl.rwc.garremex are not in the build).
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
    )

    override fun getCount() = pages.size

    override fun getItem(position: Int): Fragment = pages[position].create(matchId)

    override fun getPageTitle(position: Int): CharSequence = context.getString(pages[position].titleRes)
}
