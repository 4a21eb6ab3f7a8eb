/*
 * Lists team rankings in a pull-to-refresh list and opens a team's web page when the presenter
 * asks. The adapter and its single section belong to the fragment instance, so they outlive view
 * recreation. Each new view gets the adapter, the click routing to the presenter and the
 * decorations, and then a load starts. The presenter reports back through setLoading,
 * showTeamRankings and openTeamWebView. onDestroyView detaches the list, clears the binding and
 * notifies the presenter.
 */
package com.pl.rwc.teams.landing.rwc23

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import kh.TeamsLandingPresenter
import kh.TeamsLandingView
import com.pl.rwc.core.data.entity.TeamRankingEntity as TeamRanking
import pb.ViewUtils
import com.pl.rwc.core.extensions.AdapterUtils
import com.pl.rwc.core.b0.LocaleHelper
import com.pl.rwc.core.base.BaseFragment
import tracking.OnboardingTracker
import java.util.Locale
import javax.inject.Inject
import jh.TeamItemDecoration
import ih.TeamsLandingBinding
import hh.TeamWebViewDestination
import com.pl.rwc.teams.landing.TeamItem

class Rwc23TeamsLandingFragment : BaseFragment(), TeamsLandingView {

    private var binding: TeamsLandingBinding? = null

    /**
     * Created once per fragment and reattached to each new RecyclerView.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val contentSection = Section().apply {
        // With no rows the section contributes nothing, so the list stays blank until rankings
        // arrive.
        setHideWhenEmpty(true)
    }

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var presenter: TeamsLandingPresenter

    @Inject
    lateinit var tracker: OnboardingTracker

    init {
        // Runs once per fragment instance, so view recreation never adds the section twice.
        groupAdapter.add(contentSection)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return TeamsLandingBinding.inflate(layoutInflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        binding?.recyclerView?.apply {
            // Clearing the adapter, layout manager and binding drops references to the destroyed
            // view while the adapter lives on.
            adapter = null
            layoutManager = null
        }
        binding = null
        // The presenter is told after the binding is cleared, so any late callback finds no views.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(OnboardingTracker.Screen.ALL_TEAMS, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { viewBinding ->
            ViewUtils.setUpAppBar(viewBinding.appbar)
            viewBinding.backButton.setOnClickListener { onBackClicked() }
            // Pull-to-refresh calls the same load as the first display.
            viewBinding.swipeRefresh.setOnRefreshListener(presenter::load)
            viewBinding.recyclerView.apply {
                adapter = groupAdapter
                AdapterUtils.setOnItemClickListener(groupAdapter, presenter::onItemClicked)
                // Decorations are added to each new RecyclerView, because the old one is discarded
                // with its view.
                addItemDecoration(TeamItemDecoration())
                addItemDecoration(groupieItemBackgroundDecoration)
            }
        }
        // Loading starts after the adapter is attached, so results land in the visible list.
        presenter.load()
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun showTeamRankings(teamRankingEntity: Collection<TeamRanking>) {
        // Each ranking becomes one TeamItem, in the collection's iteration order.
        val teamRows = teamRankingEntity.map {
            TeamItem(it)
        }
        // Groupie's Section.update diffs the new rows against the current ones, and an empty
        // collection hides the section.
        contentSection.update(teamRows)
        // The refresh indicator is turned off here, whether or not setLoading(false) is called
        // too.
        binding?.swipeRefresh?.isRefreshing = false
    }

    override fun setLoading(loading: Boolean) {
        binding?.swipeRefresh?.isRefreshing = loading
    }

    override fun openTeamWebView(teamId: String, teamName: String) {
        // The team id fills the first %s and the language fills the second. With team id 37 and
        // language fr, the URL is .../teams/37-webview/?webview=true&lang=fr.
        val url = String.format(
            WEBVIEW_TEAM_URL +
                WEBVIEW_PARAM,
            teamId,
            LocaleHelper.wrap(
                Locale.getDefault()
            ).language
        )
        // The finished URL travels in the bundle under key_web_view_url to the web view
        // destination's action.
        findNavController().navigate(
            TeamWebViewDestination.actionId,
            bundleOf("key_web_view_url" to url)
        )
    }

    companion object {
        private const val WEBVIEW_TEAM_URL = "https://www.sports-app.example/2023/app-embed/teams/%s-webview/"
        private const val WEBVIEW_PARAM = "?webview=true&lang=%s"
    }
}
