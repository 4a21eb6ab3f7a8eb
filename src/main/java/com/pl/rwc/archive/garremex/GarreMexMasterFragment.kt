/*
 * Shows one match as a scrolling header above tabbed pages, both driven by the match id passed in
 * the fragment arguments. Once the view exists, onViewCreated injects the dependencies, styles the
 * header, attaches the pager and then asks the presenter to load the match. The presenter answers
 * through showMatch, which binds the same entity to both header views. onDestroyView restores the
 * status bar and unloads the presenter before the view goes away.
 */
package com.pl.rwc.archive.garremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.archive.ArchiveComponentProvider
import com.pl.rwc.archive.garremex.di.DaggerGarreMexComponent
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.extensions.resetStatusBar
import com.pl.rwc.core.extensions.setStatusBarColor
import com.pl.rwc.core.extensions.setupToolbar
import com.pl.rwc.core.extensions.withToolbar
import com.telvidor.main.archive.R
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_match_centre.*

class GarreMexMasterFragment : BaseFragment(), GarreMexView {

    @Inject
    lateinit var presenter: GarreMexPresenter

    // Built on first use in setupTabs, with childFragmentManager so the pages are nested inside
    // this fragment and share its lifecycle.
    private val pagerAdapter by lazy {
        GarreMexPagerAdapter(childFragmentManager, requireContext(), matchId)
    }

    // requireNotNull throws if the fragment was created without arguments, and getLong yields 0
    // when the key is absent.
    private val matchId: Long by lazy {
        requireNotNull(arguments).getLong("matchId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_match_centre, container, false)

    override fun onDestroyView() {
        activity?.resetStatusBar()
        presenter.unload()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come first, because the presenter is a lateinit field and the later calls
        // use it.
        setupComponent()
        setupHeader()
        setupTabs()
        presenter.loadMatch(matchId)
    }

    override fun showMatch(matchEntity: MatchEntity) {
        view_expanded_header.bind(matchEntity)
        view_collapsed_header.bind(matchEntity)
    }

    private fun setupComponent() {
        DaggerGarreMexComponent.builder()
            .view(this)
            .fragment(this)
            .archiveComponent(ArchiveComponentProvider[this].component)
            .build()
            .inject(this)
    }

    private fun setupHeader() {
        activity?.setStatusBarColor(com.telvidor.main.R.color.transparent)

        withToolbar(true)
        setupToolbar(main_toolbar)

        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absVerticalOffset = abs(verticalOffset)
            // With a totalScrollRange of 400 and an offset of -100, expandedAlpha is 1 - 100/400 =
            // 0.75 and the collapsed header gets 0.25. At -400 they become 0 and 1, so the two
            // headers cross-fade.
            val expandedAlpha = 1.0f - absVerticalOffset.toFloat() / appBarLayout.totalScrollRange
            view_expanded_header?.alpha = min(1.0f, expandedAlpha)
            view_collapsed_header?.alpha = min(1.0f, 1.0f - expandedAlpha)
        })
    }

    private fun setupTabs() {
        tab_layout.setupWithViewPager(view_pager)
        // Keeps two pages on each side of the current one alive rather than recreating them on
        // swipe.
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = pagerAdapter
        tab_layout.tabMode = TabLayout.MODE_FIXED
    }

    companion object
}
