/*
 * Shows a match's event timeline under a header with both teams' flags, names and scores, driven
 * by a presenter. The adapter gets its four leading sections when the fragment is constructed,
 * onCreate injects the presenter and item decoration, and onViewCreated wires the list, toolbar
 * and refresh gesture before asking the presenter to load. The presenter answers through
 * showMatch, setEntities, setRefreshing and the listen-live calls, all of which find views through
 * requireView and so are only valid while the view exists.
 */
package com.pl.rwc.garremex.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pl.rwc.audio.LiveAudioLauncher
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.timeline.TimelineEntity
import com.pl.rwc.core.ui.FragmentToolbar
import com.pl.rwc.core.ui.ImageLoader
import com.pl.rwc.core.ui.ViewVisibility
import com.pl.rwc.garremex.timeline.di.TimelineComponent
import com.pl.rwc.garremex.timeline.items.CardItem
import com.pl.rwc.garremex.timeline.items.GoalItem
import com.pl.rwc.garremex.timeline.items.InfoItem
import com.pl.rwc.garremex.timeline.items.PeriodItem
import com.pl.rwc.garremex.timeline.items.SubstitutionItem
import com.pl.rwc.resources.LayoutIds
import com.pl.rwc.resources.NavigationIds
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import javax.inject.Inject

class TimelineFragment : BaseFragment2(), TimelineView {

    @Inject
    lateinit var presenter: TimelinePresenter
    @Inject
    lateinit var itemDecorator: TimelineItemDecoration

    /**
     * Lives as long as the fragment and is handed to each new RecyclerView by setupRecycler.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Cached after the first read; requireNotNull throws IllegalArgumentException when there are
     * no arguments, and a missing ARG_MATCH_ID key reads as 0.
     */
    private val matchId: Long by lazy { requireNotNull(arguments).getLong(ARG_MATCH_ID) }

    /**
     * Runs in the constructor, before onCreate, so the adapter is filled before any view exists.
     * The returned Section values are not kept.
     */
    init {
        // Four empty sections are attached to the adapter up front
        addDecorationTo(adapter)
        addDecorationTo(adapter)
        addDecorationTo(adapter)
        addDecorationTo(adapter)
    }

    private fun injectDependencies() {
        TimelineComponent.builder()
            .appComponent(CoreApplication.component(requireContext()))
            .fragment(this)
            .build()
            .inject(this)
    }

    private fun setupToolbar() {
        FragmentToolbar.setHomeEnabled(this, true)
        val toolbar = requireView().findViewById<Toolbar>(NavigationIds.toolbar)
        FragmentToolbar.setup(this, toolbar)
        ViewVisibility.resetScroll(toolbar)

        // Tapping the toolbar resets the list's scroll, not the toolbar's own.
        requireView().findViewById<Toolbar>(NavigationIds.toolbar).setOnClickListener {
            ViewVisibility.resetScroll(requireView().findViewById<RecyclerView>(NavigationIds.recyclerView))
        }

        // The icon launches live audio from the host activity; the presenter decides whether it is
        // visible through showListenLive and hideListenLive.
        requireView().findViewById<ImageView>(NavigationIds.listen_live).setOnClickListener {
            LiveAudioLauncher().launch(requireActivity())
        }
    }

    override fun showListenLive() {
        ViewVisibility.show(requireView().findViewById<ImageView>(NavigationIds.listen_live))
    }

    override fun hideListenLive() {
        ViewVisibility.hide(requireView().findViewById<ImageView>(NavigationIds.listen_live))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.fragment_timeline, container, false)

    override fun onDestroyView() {
        presenter.unload()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list and toolbar are set up before the load, so the views that the presenter's
        // callbacks look up are ready even if it answers at once.
        setupRecycler(requireView().findViewById(NavigationIds.recyclerView))
        setupToolbar()

        presenter.load(matchId)

        // Refresh repeats the same load; the spinner keeps turning until the presenter calls
        // setRefreshing(false).
        requireView().findViewById<SwipeRefreshLayout>(NavigationIds.swipeRefreshLayout).setOnRefreshListener {
            presenter.load(matchId)
        }
    }

    override fun setEntities(entities: List<TimelineEntity>) {
        // Builds one item per entity, keeping their order, and passes the whole list to adapter.b
        // on each call.
        adapter.b(entities.map { toItem(it) })
    }

    /**
     * As an expression with no else branch, the when must cover every TimelineEntity subtype, so a
     * new subtype will not compile until it gets an item here.
     */
    private fun toItem(entity: TimelineEntity): Item<*> = when (entity) {
        is TimelineEntity.Goal -> GoalItem(entity)
        is TimelineEntity.Card -> CardItem(entity)
        is TimelineEntity.Period -> PeriodItem(entity)
        is TimelineEntity.Substitution -> SubstitutionItem(entity)
        is TimelineEntity.Info -> InfoItem(entity)
    }

    override fun showMatch(matchEntity: MatchEntity) {
        // Index 0 of teams and scores is the home side and index 1 the away side. Each flag URL
        // puts the team value into FlagImageUrlFormat's %s, so teams ["A", "B"] load the images
        // for "A" and "B".
        ImageLoader.load(
            requireView().findViewById(NavigationIds.homeImg),
            FlagImageUrlFormat.format(matchEntity.teams.elementAtOrNull(0) ?: "")
        )
        requireView().findViewById<TextView>(NavigationIds.homeName).text = matchEntity.teams.elementAt(0)
        requireView().findViewById<TextView>(NavigationIds.homeScore).text = matchEntity.scores.elementAt(0).toString()

        ImageLoader.load(
            requireView().findViewById(NavigationIds.awayImg),
            FlagImageUrlFormat.format(matchEntity.teams.elementAtOrNull(1) ?: "")
        )
        requireView().findViewById<TextView>(NavigationIds.awayName).text = matchEntity.teams.elementAt(1)
        requireView().findViewById<TextView>(NavigationIds.awayScore).text = matchEntity.scores.elementAt(1).toString()
    }

    override fun setRefreshing(refreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(NavigationIds.swipeRefreshLayout).isRefreshing = refreshing
    }

    private fun setupRecycler(recyclerView: RecyclerView) {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Inside with, a bare adapter means the RecyclerView's property, so the fragment's
            // field needs the this@TimelineFragment qualifier.
            adapter = this@TimelineFragment.adapter
            addItemDecoration(itemDecorator)
        }
    }

    /**
     * Creates a new Section, passes it to target.b and returns it.
     */
    private fun addDecorationTo(target: GroupAdapter<*>) = Section().also {
        target.b(it)
    }

    companion object {
        private const val ARG_MATCH_ID = "MATCH_ID"
        private const val FlagImageUrlFormat = "https://cdn.example/app/teams/%s.png"
    }
}
