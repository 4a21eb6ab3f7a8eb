/*
 * Shows a match's lineup: a header with both teams' badges, names and scores, and a list of
 * starters and substitutes in which tapping a player opens their profile. Dagger injects the
 * presenter in onCreate. Once the view exists, onViewCreated wires up the list and toolbar, then
 * asks the presenter to load the match id from the fragment arguments, and pull-to-refresh repeats
 * that load. The presenter answers through the LineupView callbacks and is unloaded in
 * onDestroyView. Each callback finds its views through requireView, so callbacks must arrive
 * between onViewCreated and onDestroyView.
 */
package com.pl.rwc.garremex.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pl.rwc.audio.LiveAudioLauncher
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.resources.StringIds
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.data.entity.LineupEntity
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.MatchStatus
import com.pl.rwc.core.extensions.ImageLoader
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.scrollToTop
import com.pl.rwc.core.extensions.setupBack
import com.pl.rwc.core.extensions.setupToolbar
import com.pl.rwc.core.extensions.show
import com.pl.rwc.garremex.lineup.di.DaggerLineupComponent
import com.pl.rwc.garremex.lineup.items.HeaderItem
import com.pl.rwc.garremex.lineup.items.PlayerItem
import com.pl.rwc.resources.LayoutIds
import com.pl.rwc.resources.ViewIds
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

class LineupFragment : BaseFragment2(), LineupView {

    @Inject lateinit var presenter: LineupPresenter

    /**
     * Read lazily on first use. requireNotNull throws if the fragment has no arguments bundle, and
     * a bundle without the "MATCH_ID" key yields 0.
     */
    private val matchId: Long by lazy {
        requireNotNull(arguments).getLong("MATCH_ID")
    }

    /**
     * A single adapter lasts for the fragment's whole lifetime and is attached to each newly
     * created RecyclerView in setupRecyclerView.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens here, so the presenter is ready before onViewCreated uses it.
        initInjection()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(LayoutIds.fragment_lineup, container, false)

        return root

    }

    override fun onDestroyView() {

        // Called before super, so the presenter is unloaded while the view is still in place.
        presenter.unload()

        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupRecyclerView(requireView().findViewById(ViewIds.recyclerView))

        setUpViews()

        // Initial load. The refresh listener below makes the same call, and setLoading drives the
        // refresh spinner.
        presenter.load(matchId)

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {

            presenter.load(matchId)

        }

    }

    override fun showLineup(lineupEntity: LineupEntity) {

        // The empty-state label depends only on starters, so a lineup with substitutes but no
        // starters shows the label above the substitutes.
        if (lineupEntity.starters.isEmpty())
            requireView().findViewById<TextView>(ViewIds.noSquads).show()
        else
            requireView().findViewById<TextView>(ViewIds.noSquads).hide()


        // Builds rows with a header before each non-empty group. For example, 15 starters and 8
        // substitutes give 2 headers plus 23 players, 25 rows in all. An empty group adds neither
        // its header nor any players.
        val items = sequence {


            if (lineupEntity.starters.isNotEmpty()) {

                yield(HeaderItem(StringIds.rwcStartingXV))

                for (player in lineupEntity.starters) {

                    // Each row gets navigateToPlayer as its tap callback.
                    yield(PlayerItem(player, ::navigateToPlayer))

                }

            }

            if (lineupEntity.substitutes.isNotEmpty()) {

                yield(HeaderItem(StringIds.rwcSubstitutes))

                for (player in lineupEntity.substitutes) {

                    yield(PlayerItem(player, ::navigateToPlayer))

                }
            }

        }

        // The sequence is turned into a list before it reaches the adapter.
        adapter.b(items.toList())

    }

    override fun showMatch(matchEntity: MatchEntity) {

        requireView().findViewById<ImageView>(ViewIds.homeImg).apply {

            // A missing first team falls back to an empty string in the image path.
            ImageLoader.load(

                this,
                "https://static-files.example/app/teams/%s.png".format(matchEntity.teams.getOrNull(0) ?: "")

            )

        }

        requireView().findViewById<TextView>(ViewIds.homeName).text = matchEntity.teams[0]

        requireView().findViewById<ImageView>(ViewIds.awayImg).apply {

            ImageLoader.load(

                this,
                "https://static-files.example/app/teams/%s.png".format(matchEntity.teams.getOrNull(1) ?: "")

            )

        }

        requireView().findViewById<TextView>(ViewIds.awayName).text = matchEntity.teams[1]

        // No scores yet for a match that has not started
        if (matchEntity.status == MatchStatus.UPCOMING) {

            requireView().findViewById<TextView>(ViewIds.awayScore).text = "-"
            requireView().findViewById<TextView>(ViewIds.homeScore).text = "-"

        } else {

            // Index 0 is the home side and index 1 the away side, matching the team order used for
            // names and badges above.
            requireView().findViewById<TextView>(ViewIds.awayScore).text = "${matchEntity.scores[1].toInt()}"
            requireView().findViewById<TextView>(ViewIds.homeScore).text = "${matchEntity.scores[0].toInt()}"

        }
    }

    override fun setLoading(isLoading: Boolean) {

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = isLoading

    }

    private fun setUpViews() {

        setupBack(true)

        setupToolbar(requireView().findViewById(ViewIds.toolbar))

        requireView().findViewById<Toolbar>(ViewIds.toolbar).scrollToTop()

        // Tapping the toolbar scrolls the lineup list back to the top.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setOnClickListener {

            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).scrollToTop()

        }

        requireView().findViewById<ImageView>(ViewIds.listen_live).setOnClickListener {

            // Starts live audio using the host activity.
            LiveAudioLauncher().launch(requireActivity())

        }

    }

    override fun showListenLive() {

        // The click handler for this button is set in setUpViews, so the presenter only toggles
        // visibility.
        requireView().findViewById<ImageView>(ViewIds.listen_live).show()

    }

    override fun hideListenLive() {

        requireView().findViewById<ImageView>(ViewIds.listen_live).hide()

    }

    private fun navigateToPlayer(playerId: Long) {
        // The profile screen receives the id under "player_id" and "back_button" set to true.
        findNavController().navigate(ViewIds.action_lineupFragment_to_playerProfileFragment, bundleOf(
            "back_button" to true,
            "player_id" to playerId
        ))
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(LineupItemDecoration())

    }

    private fun initInjection() {

        val builder = DaggerLineupComponent.builder()
        // The component is built from the app-wide component and this fragment as the view, then
        // injects the presenter field.
        builder.appComponent(CoreApplication.component(requireContext()))
        builder.view(this)
        builder.build().inject(this)

    }

    companion object

}
