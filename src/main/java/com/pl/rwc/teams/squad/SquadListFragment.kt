/*
 * Lists the players of one team. The team id comes from the fragment arguments and is passed to
 * presenter.loadSquad on view creation and on every pull-to-refresh. The presenter answers through
 * SquadView with the players, the badge URL and the refresh state. Tapping a player navigates to
 * the player profile with that player's id, and an empty squad shows a placeholder text instead of
 * updating the list.
 */
package com.pl.rwc.teams.squad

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
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.squad.Player
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.load
import com.pl.rwc.core.extensions.setVisible
import com.pl.rwc.core.extensions.setup
import com.pl.rwc.core.extensions.show
import com.pl.rwc.teams.R
import com.pl.rwc.teams.decoration.SquadListDecoration
import com.pl.rwc.teams.squad.item.SquadMemberItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

class SquadListFragment : BaseFragment(), SquadView {

    @Inject
    lateinit var presenter: SquadPresenter

    /**
     * Read once on first use. It is -1 only when there is no arguments bundle; a bundle without
     * the key yields 0, because Bundle.getLong defaults to 0.
     */
    private val teamId: Long by lazy {
        arguments?.getLong(TEAM_ID_KEY) ?: -1L
    }

    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_squad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SquadListFragment.adapter

            addItemDecoration(SquadListDecoration())
        }

        adapter.setOnItemClickListener { item, _ ->
            val player = (item as SquadMemberItem).player.id
            val bundle = bundleOf("back_button" to true, "player_id" to player)
            findNavController().navigate(
                R.id.action_squadFragment_to_navigation_playerProfile,
                bundle
            )
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                presenter.loadSquad(teamId)
            }

        presenter.loadSquad(teamId)
    }

    override fun showSquad(squad: List<Player>) {
        // An empty list only reveals the placeholder and leaves the adapter's current items in
        // place. A non-empty list hides the placeholder and replaces the shown players with one
        // item per player, in list order.
        if (squad.isEmpty()) {
            requireView().findViewById<TextView>(R.id.noSquads).show()
        } else {
            requireView().findViewById<TextView>(R.id.noSquads).hide()

            adapter.update(squad.map { SquadMemberItem(it) })
        }
    }

    override fun showTeamBadge(badgeUrl: String) {
        // The core module's default team logo drawable is passed along with the badge URL.
        load(requireView().findViewById<ImageView>(R.id.teamBadge), badgeUrl,
            com.pl.rwc.core.R.drawable.rwc_default_team_logo)
    }

    override fun setRefreshing(refreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .isRefreshing = refreshing
    }

    private fun setupToolbar() {
        setup(this, true)
        setup(this, requireView().findViewById<Toolbar>(R.id.toolbar))
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing).setVisible()
        requireView().findViewById<Toolbar>(R.id.toolbar).setVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Callers must store the team's Long id under this key, because teamId reads it back with
         * getLong.
         */
        const val TEAM_ID_KEY = "team_id_key"
    }
}
