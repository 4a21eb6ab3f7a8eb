/*
 * Shows one tournament's detail screen: a collapsing header with the tournament image, year,
 * winner and host, above three tabbed pages for the same event. The event id and year come from
 * the fragment arguments. Dagger injects the presenter in onCreate. onViewCreated builds the
 * toolbar, pager and tabs, then asks the presenter to load the tournament. showTournament, the
 * TournamentDetailsView callback, fills the header, and onDestroyView unloads the presenter.
 */
package com.pl.rwc.archive.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.archive.ArchiveComponentProvider
import com.pl.rwc.archive.ArchiveResourceIds
import com.pl.rwc.archive.tournament.di.DaggerTournamentComponent
import com.pl.rwc.archive.tournament.matches.MatchesFragment
import com.pl.rwc.archive.tournament.overview.OverviewFragment
import com.pl.rwc.archive.tournament.stats.StatsFragment
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.archive.ArchiveTournamentEntity
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.ImageBackground
import com.pl.rwc.core.extensions.setVisible
import com.telvidor.main.archive.R
import javax.inject.Inject

class TournamentDetailsMasterFragment : BaseFragment(), TournamentDetailsView {
    /**
     * Read lazily on first use, when arguments are already attached. requireNotNull throws if the
     * fragment was created without arguments.
     */
    private val eventId by lazy { TournamentDetailsMasterFragmentArgs.fromBundle(requireNotNull(arguments)).eventId }

    private val eventYear by lazy { TournamentDetailsMasterFragmentArgs.fromBundle(requireNotNull(arguments)).eventYear }

    @Inject lateinit var presenter: TournamentDetailsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tournament_details, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the presenter is set before onViewCreated and onDestroyView
        // use it.
        injectDependencies()
    }

    private fun injectDependencies() {
        DaggerTournamentComponent.builder().apply {
            // The tournament component depends on the archive component that the provider resolves
            // for this fragment.
            dependencies(ArchiveComponentProvider.get(this@TournamentDetailsMasterFragment).archiveComponent())
            fragment(this@TournamentDetailsMasterFragment)
            build().inject(this@TournamentDetailsMasterFragment)
        }
    }

    override fun onDestroyView() {
        // Unloading comes before the view is torn down because showTournament calls requireView,
        // which throws once no view exists.
        presenter.unload()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        val viewPager = requireView().findViewById<ViewPager>(ArchiveResourceIds.viewPager).apply {
            val context = requireContext()

            // Page order is overview, stats, matches. Only the overview page gets the year. The
            // child fragment manager keeps the pages nested in this fragment's lifecycle.
            adapter = TournamentPagerAdapter(
                childFragmentManager,
                context,
                arrayListOf(
                    OverviewFragment.newInstance(eventId, eventYear),
                    StatsFragment.newInstance(eventId),
                    MatchesFragment.newInstance(eventId)))
            // There are three pages, so a limit of 2 keeps every page within reach of any selected
            // page. No page is destroyed while swiping.
            offscreenPageLimit = 2
        }

        requireView().findViewById<TabLayout>(ArchiveResourceIds.tab_layout).apply {
            // Tabs are linked to the pager and take their titles from its adapter.
            setupWithViewPager(viewPager)
        }

        ImageBackground.setBackground(requireView().findViewById<ImageView>(ArchiveResourceIds.headerOverlay), R.drawable.rwc_2019_patterns_08_fade)
        ImageBackground.setBackground(requireView().findViewById<ImageView>(ArchiveResourceIds.contentBackground), R.drawable.background_archive_index)

        // Loading starts only after every header view exists, since showTournament writes straight
        // into them.
        presenter.loadTournament(eventId)
    }

    private fun setupToolbar() {
        FragmentToolbar.setHomeEnabled(this, true)
        FragmentToolbar.setToolbar(this, requireView().findViewById<Toolbar>(ArchiveResourceIds.toolbar))
        // The title is hidden because the header shows the year, winner and host instead.
        FragmentToolbar.getActivityCompat(this)?.supportActionBar?.setDisplayShowTitleEnabled(false)

        requireView().findViewById<CollapsingToolbarLayout>(ArchiveResourceIds.collapsing).setVisible()
    }

    /**
     * Needs a live view and context, because requireView and requireContext throw otherwise.
     */
    override fun showTournament(archiveTournamentEntity: ArchiveTournamentEntity) {
        ImageLoader.with(requireContext())
            .load(archiveTournamentEntity.imageUrl)
            .into(requireView().findViewById<ImageView>(ArchiveResourceIds.tournamentHeaderImageView))

        requireView().findViewById<TextView>(ArchiveResourceIds.tvRwcYear).text = archiveTournamentEntity.year
        requireView().findViewById<TextView>(ArchiveResourceIds.tvRwcWinner).text = archiveTournamentEntity.winner
        requireView().findViewById<TextView>(ArchiveResourceIds.tvRwcHost).text = archiveTournamentEntity.host
    }
}
