/*
 * Shows one match's header above a tab strip that pages through stat screens for the same match.
 * onViewCreated wires the toolbar and the listen-live button, links the tabs to a
 * MatchStatsPagerAdapter, and then asks the injected presenter to load the match. The
 * MatchStatsView methods fill or toggle views in the inflated layout, so they only work while that
 * view exists. presenter.unload is called when the view is destroyed.
 */
package com.pl.rwc.matchstats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.audio.LiveAudioLauncher
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.extensions.FragmentToolbar
import com.pl.rwc.core.extensions.ImageLoader
import com.pl.rwc.core.extensions.ViewVisibility
import com.pl.rwc.core.ui.R as UiR
import javax.inject.Inject

class MatchStatsLandingFragment : BaseFragment(), MatchStatsView {

    @Inject
    lateinit var presenter: PlatformVideoPresenter
    /**
     * Read once, on first use, from the fragment arguments under argumentKey; requireArguments
     * throws if no arguments were set, and a missing key yields Bundle's default of 0.
     */
    private val matchId: Long by lazy { requireArguments().getLong(argumentKey) }

    /**
     * Index 0 of teams and scores fills the home side and index 1 the away side, so a match with
     * teams of two codes and scores of, for example, 21 and 17 shows "21" at home and "17" away.
     */
    override fun showMatch(matchEntity: MatchEntity) {
        // The badge URL uses elementAtOrNull, but the name and score lines use elementAt, which
        // throws unless both lists have at least two entries.
        ImageLoader.load(
            requireView().findViewById(R.id.homeImg),
            "https://assets.example/app/teams/${matchEntity.teams.elementAtOrNull(0).orEmpty()}.png"
        )
        requireView().findViewById<TextView>(R.id.homeName).text =
            matchEntity.teams.elementAt(0)
        requireView().findViewById<TextView>(R.id.homeScore).text =
            matchEntity.scores.elementAt(0).toString()

        ImageLoader.load(
            requireView().findViewById(R.id.awayImg),
            "https://assets.example/app/teams/${matchEntity.teams.elementAtOrNull(1).orEmpty()}.png"
        )
        requireView().findViewById<TextView>(R.id.awayName).text =
            matchEntity.teams.elementAt(1)
        requireView().findViewById<TextView>(R.id.awayScore).text =
            matchEntity.scores.elementAt(1).toString()
    }

    override fun hideListenButton() {
        ViewVisibility.hide(requireView().findViewById(R.id.listen_live))
    }

    override fun showListenButton() {
        ViewVisibility.show(requireView().findViewById(R.id.listen_live))
    }

    override fun setLoading(loading: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_match_stats_landing, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view, so the presenter is unloaded on each
        // view destruction, not only when the fragment goes away.
        presenter.unload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // Marks the current tab by painting its view black and resetting the one being left to
        // transparent; reselecting keeps the existing colour.
        requireView().findViewById<TabLayout>(R.id.tabLayoutMatchStats).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // do nothing
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.view?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            UiR.color.transparent
                        )
                    )
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.view?.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            UiR.color.black
                        )
                    )
                }
            }
        )
        requireView().findViewById<ViewPager>(R.id.statsViewPager).adapter =
            MatchStatsPagerAdapter(
                childFragmentManager,
                matchId,
                requireContext()
            )

        // Must run after the adapter is set, because setupWithViewPager builds its tabs from the
        // pager's current adapter.
        requireView().findViewById<TabLayout>(R.id.tabLayoutMatchStats).setupWithViewPager(
            requireView().findViewById<ViewPager>(R.id.statsViewPager)
        )

        // Called last so that every view the MatchStatsView callbacks look up has already been set
        // up.
        presenter.loadMatch(matchId)
    }

    private fun setupToolbar() {
        FragmentToolbar.setHomeEnabled(this, true)
        FragmentToolbar.setup(this, requireView().findViewById(R.id.toolbar))

        requireView().findViewById<ImageView>(R.id.listen_live).setOnClickListener {
            LiveAudioLauncher().launch(requireActivity())
        }
    }

    companion object {
        /**
         * Callers must put the match id as a Long under this key when creating the fragment.
         */
        var argumentKey = "match_id"
    }
}
