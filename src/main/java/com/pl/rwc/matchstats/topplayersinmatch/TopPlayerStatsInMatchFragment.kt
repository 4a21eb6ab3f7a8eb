/*
 * Lists the top players for one stat category in one match, with a collapsing header for a single
 * highlighted player. The match id and category come from the fragment arguments and are passed to
 * the presenter on start and on each pull-to-refresh. The presenter's results arrive through
 * showPlayers, which rebuilds the list, and bindPlayer, which fills the header. Tapping a player
 * row or the header opens that player's profile through the navigation graph, passing "player_id".
 */
package com.pl.rwc.matchstats.topplayersinmatch

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.R as CoreR
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStat
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStatCategoryEntity
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.ImageLoader
import com.pl.rwc.core.extensions.StatLabels
import com.pl.rwc.core.extensions.ViewVisibility
import com.pl.rwc.core.items.GroupieItem
import com.pl.rwc.core.items.HeaderItem
import com.pl.rwc.core.modules.ModuleNavigator
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.ui.R as UiR
import com.pl.rwc.matchstats.R
import com.pl.rwc.matchstats.items.PlayerStatItem
import com.pl.rwc.matchstats.items.PlayerStatItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import javax.inject.Inject

class TopPlayerStatsInMatchFragment : BaseFragment(), TopPlayerStatsView {

    @Inject
    lateinit var presenter: TopPlayerStatsPresenter
    @Inject
    lateinit var dynamicModules: ModuleNavigator<DynamicModule>
    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView in onViewCreated.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    private val category: PlayerMatchStatCategoryEntity by lazy {
        // The cast to a non-null type throws if the "category" argument is missing or holds
        // another type.
        requireArguments().getSerializable("category") as PlayerMatchStatCategoryEntity
    }
    private val matchId: Long by lazy {
        requireArguments().getLong("match_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_top_player_stats_in_match, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still reachable during onDestroyView, so the layout manager is detached from
        // the RecyclerView here before the presenter is unloaded.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = null
        presenter.unload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The second let ignores the result of the first; it only orders the title hiding after
        // the toolbar has been installed as the action bar.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .let { FragmentToolbar.setup(this, it) }
            .let { FragmentToolbar.appCompatActivity(this)?.supportActionBar?.setDisplayShowTitleEnabled(false) }
        // The collapsing layout starts hidden, and its expanded title is made transparent, so the
        // header title only shows in the collapsed state.
        ViewVisibility.hide(requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing))
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)
            .setExpandedTitleColor(Color.TRANSPARENT)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(PlayerStatItemDecoration())
        }.also {
            // Only PlayerStatItem rows navigate; a tap on the header row at the top of the list is
            // ignored.
            adapter.setOnItemClickListener(OnItemClickListener { item, _ ->
                if (item is PlayerStatItem) {
                    findNavController()
                        .navigate(R.id.action_topPlayerStatsInMatchFragment_to_playerProfileFragment, bundleOf("player_id" to item.player().playerId()))
                }
            })
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // A refresh repeats the same request, and the spinner is only cleared when showPlayers
            // runs.
            presenter.loadPlayers(matchId, category)
        }

        presenter.loadPlayers(matchId, category)
    }

    override fun showPlayers(players: List<PlayerMatchStat>) {
        // The list always starts with a white HeaderItem followed by the players in the order
        // given, each tagged with its zero-based position; three players give four items, with
        // positions 0, 1 and 2.
        val items = ArrayList<GroupieItem>()
        items.add(HeaderItem().apply { this.setBackgroundColor(UiR.color.white) })
        items.addAll(players.mapIndexed { index, playerMatchStat -> PlayerStatItem(index, playerMatchStat) })
        // Groupie's update replaces the adapter contents with this list, so a refresh shows fresh
        // results rather than adding to the old ones.
        adapter.update(items)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun bindPlayer(player: PlayerMatchStat) {
        // The thumbnail is loaded only if that view exists in the layout; the other header views
        // are required to exist.
        requireView().findViewById<ImageView>(R.id.imgThumbnail)?.also {
            ImageLoader.load(it, player.imageUrl(), CoreR.drawable.placeholder_player)
        }
        requireView().findViewById<TextView>(R.id.tvDisplayName).text = player.displayName()
        // The same label resource fills both the header metric text and the collapsing toolbar
        // title, so the collapsed bar names the stat shown.
        requireView().findViewById<TextView>(R.id.tvHeaderMetric).setText(StatLabels.labelRes(player.stat()))
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).title =
            getString(StatLabels.labelRes(player.stat()))
        requireView().findViewById<TextView>(R.id.tvHeaderPoints).text = player.stat().value().toString()
        requireView().findViewById<TextView>(R.id.tvHeaderTeamName).text = player.teamName()
        // The team badge falls back to the default team logo drawable while loading or when no
        // image is found.
        ImageLoader.load(
            requireView().findViewById(R.id.imgHeaderTeamBadge),
            "https://assets.example/app/teams/${player.teamCode()}.png",
            CoreR.drawable.rwc_default_team_logo
        )

        // The header leads to the same profile destination as a row tap, using the bound player's
        // id.
        requireView().findViewById<ConstraintLayout>(R.id.header).setOnClickListener {
            findNavController()
                .navigate(R.id.action_topPlayerStatsInMatchFragment_to_playerProfileFragment, bundleOf("player_id" to player.playerId()))
        }
    }

    companion object
}
