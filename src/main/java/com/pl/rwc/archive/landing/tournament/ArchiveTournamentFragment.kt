/*
 * Lists archived tournaments in a RecyclerView through a Groupie adapter whose single section is
 * held by the fragment. Dependencies are injected in onCreate so the presenter exists before the
 * view does. The presenter loads on view creation and on each swipe-to-refresh. It answers with
 * showTournaments, which wraps each entity in an ArchiveTournamentItem. Item clicks go back to
 * presenter.onItemClicked, and openGarreMex navigates onward with the chosen match's id, report
 * flag and year.
 */
package com.pl.rwc.archive.landing.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pl.rwc.archive.ArchiveComponentProvider
import com.pl.rwc.archive.landing.tournament.decoration.TournamentItemDecoration
import com.pl.rwc.archive.landing.tournament.di.DaggerArchiveTournamentComponent
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.archive.ArchiveTournamentEntity
import com.pl.rwc.core.extensions.onItemClick
import com.pl.rwc.core.extensions.tag
import com.pl.rwc.core.ui.ProgressStateProvider
import com.telvidor.main.archive.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_archive_tournament.*

class ArchiveTournamentFragment : BaseFragment(), ArchiveTournamentView {

    @Inject
    lateinit var presenter: ArchiveTournamentPresenter

    // The adapter and section live as long as the fragment instance, across view recreations, so
    // the section is attached only once, in init.
    private val adapter = GroupAdapter<GroupieViewHolder>()

    private val section = Section().apply {
        // The section adds no rows to the list while it is empty.
        setHideWhenEmpty(true)
        f(ProgressStateProvider())
    }

    init {
        adapter.b(section)
    }

    override fun getTitleRes() = com.telvidor.main.R.string.rwcTournaments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_archive_tournament, container, false)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it here stops it from keeping a reference to
        // the destroyed RecyclerView.
        recyclerView.layoutManager = null
        recyclerView.adapter = null
        presenter.unload()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // A refresh reruns the same load, and the spinner is cleared through setRefreshing or
        // showTournaments.
        swipeRefreshLayout.setOnRefreshListener {
            presenter.load()
        }
        presenter.load()
    }

    private fun setupDependencies() {
        DaggerArchiveTournamentComponent.builder()
            .archiveComponent(ArchiveComponentProvider[this].component)
            .fragment(this)
            .view(this)
            .build()
            .inject(this)
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun openGarreMex(matchId: Long, hasReport: Boolean, eventYear: String) {
        // The generated directions carry all three values as navigation arguments for the
        // destination.
        findNavController().navigate(ArchiveTournamentDirections.actionToGarreMex(matchId, hasReport, eventYear))
    }

    override fun showTournaments(archiveTournamentEntity: Collection<ArchiveTournamentEntity>) {
        val items = archiveTournamentEntity.map {
            ArchiveTournamentItem(it)
        }
        section.d(items)
        // Stops the refresh spinner as soon as results arrive, whichever call started the load.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun setupRecyclerView() {
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ArchiveTournamentFragment.adapter
            // The qualified this is needed because, inside run, a bare adapter would refer to the
            // RecyclerView's own property.
            this@ArchiveTournamentFragment.adapter.onItemClick(presenter::onItemClicked)
            addItemDecoration(TournamentItemDecoration())
        }
    }

    companion object {
        private val TAG = ArchiveTournamentFragment::class.tag()

        fun create() = ArchiveTournamentFragment()
    }
}
