/*
 * Shows the stats landing screen: a collapsing toolbar, a patterned background and a ViewPager
 * whose pages come from the injected adapter, with a TabLayout bound to that pager. Beyond that
 * adapter, the fragment keeps no state of its own.
 */
package com.pl.rwc.stats.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.R
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.Logger2
import com.pl.rwc.core.extensions.ViewVisibility
import javax.inject.Inject

class StatsLandingFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_stats_landing, container, false)
    }

    /**
     * Assigned as the ViewPager's adapter in onViewCreated, so it must be injected before the view
     * is created.
     */
    @Inject
    lateinit var viewPagerAdapter: PlatformVideoPresenter

    companion object {
        init {
            Logger2.forClass(StatsLandingFragment::class)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FragmentToolbar) {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            setup(this@StatsLandingFragment, toolbar)

            ViewVisibility.applyStatusBarInset(requireView().findViewById(R.id.collapsing))
            ViewVisibility.applyStatusBarInset(requireView().findViewById(R.id.toolbar))
        }

        val pager = requireView().findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = viewPagerAdapter
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set on the pager first.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)

        ImageLoader.with(view.context)
            .load(R.drawable.pattern_stats_background)
            .into(requireView().findViewById<ImageView>(R.id.imgBackground))
    }

    override fun onDestroyView() {
        // Only defers to the base class; the pager and its adapter are left as they are.
        super.onDestroyView()
    }
}
