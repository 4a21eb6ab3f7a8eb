/*
 * Archive landing screen. In onCreate it injects a pager adapter and a tracker through a component
 * built on the hosting archive activity's component. Once its view exists, it sets up the toolbar,
 * attaches the adapter to the ViewPager, links the tab strip to that pager and loads a background
 * image with Glide. Each resume records an archive screen view.
 */
package com.pl.rwc.archive.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.archive.ArchiveActivityProvider
import com.pl.rwc.archive.landing.di.DaggerArchiveLandingComponent
import com.pl.rwc.core.GlideApp
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.ImageBinder
import com.pl.rwc.core.extensions.ViewVisibility
import com.telvidor.main.archive.R
import javax.inject.Inject

class ArchiveLandingFragment : BaseFragment2() {

    @Inject
    lateinit var viewPagerAdapter: ArchiveLandingAdapter

    @Inject
    lateinit var tracker: AnalyticsTracker


    private fun injectDependencies() {
        // The parent component comes from the hosting activity, so this fragment depends on an
        // archive activity having set its component first.
        DaggerArchiveLandingComponent.builder()
                .archiveComponent(ArchiveActivityProvider.from(this).component)
                .fragment(this)
                .build()
                .inject(this)
    }

    /**
     * Every lookup here goes through requireView, so this must only run after onCreateView has
     * returned a view, which is why onViewCreated calls it.
     */
    private fun setupToolbar() {
        FragmentToolbar.setup(this, backEnabled = true)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        FragmentToolbar.setup(this, toolbar)
        val collapsingToolbar = requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)
        ViewVisibility.update(collapsingToolbar)
        val toolbarView: Toolbar = requireView().findViewById(R.id.toolbar)
        ViewVisibility.update(toolbarView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_archive_landing, container, false)
    }

    override fun onResume() {
        super.onResume()
        tracker.track(AnalyticsTracker.AnalyticsScreen.ARCHIVE, requireActivity())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        requireView().findViewById<ViewPager>(R.id.viewPager)!!.adapter = viewPagerAdapter
        // Linking happens after the adapter is set, so the tabs are built from the adapter's
        // pages.
        requireView().findViewById<TabLayout>(R.id.tab_layout)!!.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // GlideApp.with(this) ties the image load to this fragment's lifecycle.
        ImageBinder.bind(GlideApp.with(this).load(R.drawable.background_archive_index) ,requireView().findViewById<ImageView>(R.id.imgBackground))
    }
}
