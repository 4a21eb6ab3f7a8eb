/*
 * Shows tournament matches grouped into day sections, with a filter panel in a bottom sheet, and
 * acts as the view side of a presenter. The presenter pushes filters, matches, filter counts,
 * videos and errors in through the view callbacks, and user actions such as filter taps, apply,
 * clear, refresh, video and link taps go back to it. onCreateView inflates the layouts and builds
 * the filter dialog. onViewCreated wires the lists, then starts the presenter and loads matches
 * for the optional team id. showMatches rebuilds every section and, on the first load after each
 * view creation, scrolls to the most relevant day.
 */
package com.pl.rwc.matches.rwc23.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import cc.DateUtils

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.telvidor.main.R

import ff.FilterSpacer

import hf.FilterBarBinding
import hf.FilterViewBinding
import hf.Rwc23MatchesLandingBinding

import java.util.Locale

import javax.inject.Inject

import kotlin.math.absoluteValue

import la.Competition.Tournament

import lf.EmptyItem
import lf.LoadingItem

import nf.Rwc23MatchesPresenter
import nf.Rwc23MatchesView

import pa.Match
import pa.MatchStatus
import com.pl.rwc.core.data.entity.PoolEntity as Pool
import pa.Team
import pa.Video

import pb.getLinkColor
import com.pl.rwc.core.extensions.hide
import pb.openInWebView
import pb.openUrl
import pb.scrollToItem
import pb.scrollToLastItem
import pb.setAccentColor
import com.pl.rwc.core.extensions.setVisible
import com.pl.rwc.core.extensions.show

import pf.CountriesExpandableGroup
import pf.CountryFilterItem
import pf.DaySection
import pf.FavouriteTeamItem
import pf.FiltersAdapter
import pf.MatchDayHeader
import pf.MatchItem
import pf.PoolsExpandableGroup
import pf.SpacerItem
import pf.VenueFilterItem
import pf.VenuesExpandableGroup

import config.FeatureFlags

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import ma.ErrorResponse
import com.pl.rwc.core.data.filter.MatchesFilter as Filter

import com.pl.rwc.videos.VideoNavigator

import com.pl.rwc.core.base.BaseFragment

import decoration.SpacingItemDecoration

import t9.MatchLinkHelper

import pa.MatchLink

import xb.FavouriteTeamSection

class Rwc23MatchesLandingFragment : BaseFragment(), Rwc23MatchesView {

    @Inject
    lateinit var presenter: Rwc23MatchesPresenter

    @Inject
    lateinit var filtersAdapter: FiltersAdapter

    @Inject
    lateinit var filterPoolsExpandableGroup: PoolsExpandableGroup

    @Inject
    lateinit var filterVenuesExpandableGroup: VenuesExpandableGroup

    @Inject
    lateinit var filterCountriesExpandableGroup: CountriesExpandableGroup

    @Inject
    lateinit var dateUtils: DateUtils

    @Inject
    lateinit var videoNavigator: VideoNavigator

    /**
     * Nullable because onDestroyView clears it, so later callbacks reach the views through safe
     * calls and do nothing once the view is gone.
     */
    private var binding: Rwc23MatchesLandingBinding? = null
    private var filterBarBinding: FilterBarBinding? = null
    /**
     * Both are created in onCreateView, and onDestroyView dismisses the dialog, so neither may be
     * touched before the view has been created.
     */
    private lateinit var filterView: FilterViewBinding
    private lateinit var filterBottomDialog: BottomSheetDialog

    /**
     * Lives as long as the fragment, not the view, and is attached again to each new RecyclerView
     * in setupMainList.
     */
    private val itemsAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Single instances, so removeIfAdded can find them by identity through getAdapterPosition.
     */
    private val emptyItem = EmptyItem()
    private val loadingItem = LoadingItem()

    /**
     * Set to false after the first scrollToInitialPosition and reset in onDestroyView, so each
     * recreated view scrolls once more.
     */
    private var pendingInitialScroll = true

    /**
     * Null when there are no arguments or the key is absent, and passed to loadMatches unchanged
     * on first load and on every refresh.
     */
    private val teamId by lazy {
        arguments?.takeIf { it.containsKey(KEY_TEAM_ID) }?.getString(KEY_TEAM_ID)
    }

    /**
     * Null when the fragment has no arguments; setupFilterViews hides the bar only on an explicit
     * false, so null leaves the bar visible.
     */
    private val showFilters by lazy {
        arguments?.let { if (it.containsKey(KEY_SHOW_FILTERS)) it.getBoolean(KEY_SHOW_FILTERS) else false }
    }

    override fun showVenueFilters(matchFilters: Collection<Filter<String>>) {
        val groups =
            matchFilters.map { item ->
                VenueFilterItem().apply {
                    filter = item
                    // Inside apply, filter resolves to the item's own property, so the presenter
                    // gets whatever filter the item holds at tap time.
                    setOnSelected { presenter.onMatchFilterSelected(filter) }
                }
            }
        filterVenuesExpandableGroup.adapter.setItems(groups)
    }

    override fun showPoolFilters(matchFilters: Collection<Filter<Pool>>) {
        filterPoolsExpandableGroup.adapter.run {
            this.poolsFilter = matchFilters
            // Handlers pass fixed indices, so at most four pool slots can trigger a selection.
            onSelectFirst = { presenter.selectPool(0) }
            onSelectSecond = { presenter.selectPool(1) }
            onSelectThird = { presenter.selectPool(2) }
            onSelectFourth = { presenter.selectPool(3) }
            refresh()
        }
    }

    override fun showCountryFilters(matchFilters: Collection<Filter<Team>>) {
        val groups =
            matchFilters.map { item ->
                CountryFilterItem().apply {
                    filter = item
                    setOnSelected { presenter.selectCountry(filter) }
                }
            }
        filterCountriesExpandableGroup.adapter.setItems(groups)
    }

    override fun showFavouriteTeam(favTeamEntity: Team, favourite: Boolean) {
        // The section and its spacer go in at positions 0 and 1 only when the first item is not a
        // FavouriteTeamItem; in both cases the adapter is attached to the filter list again.
        val firstFavTeamItem = filtersAdapter.getItem(0)
        if (firstFavTeamItem !is FavouriteTeamItem) {
            filtersAdapter.add(
                0,
                FavouriteTeamSection().apply {
                    add(
                        FavouriteTeamItem().apply {
                            isFavourite = favourite
                            team = favTeamEntity
                            // Tapping the favourite team applies the current filters rather than
                            // selecting the team.
                            onClick = { presenter.applyFilters() }
                        },
                    )
                },
            )
            filtersAdapter.add(1, FilterSpacer())
        }
        filterView.recyclerView.adapter = filtersAdapter
    }

    override fun showMatches(
        matchesSortedByTime: Collection<Match>,
        highlightVideos: Collection<Video>
    ) {
        // Only the first live match in time order gets this id, so at most one match is marked
        // live, even when several are live.
        val liveMatchIds = matchesSortedByTime.firstOrNull { it.status is MatchStatus.Started.Live }?.id ?: ""
        // groupBy keeps keys in first-seen order, so days stay in the order of the sorted input;
        // the key is formatted in English, while the header text uses formatDate's default.
        val sectionList =
            matchesSortedByTime.groupBy { match ->
                dateUtils.formatDate(match.date, locale = Locale.ENGLISH)
            }.map { entry ->

                val hasUpcomingMatches = entry.value.any { it.status is MatchStatus.Upcoming }
                // indexOfFirst gives -1 for a day with no match of that status, and the has-flags
                // are false in the same cases.
                val hasLiveMatches = entry.value.any { it.status is MatchStatus.Started.Live }
                val positionForFirstUpcoming =
                    entry.value.indexOfFirst { it.status is MatchStatus.Upcoming }
                val positionForFirstLive = entry.value.indexOfFirst { it.status is MatchStatus.Started.Live }

                DaySection(
                    hasUpcomingMatches = hasUpcomingMatches,
                    hasLiveMatches = hasLiveMatches,
                    positionForFirstUpcoming = positionForFirstUpcoming,
                    positionForFirstLive = positionForFirstLive,
                    itemCount = entry.value.size,
                ).apply {
                    // The header takes the first match's date; for a value with words A B C, day
                    // gets A and date gets B C.
                    header =
                        MatchDayHeader().apply {
                            val formattedDate =
                                dateUtils.formatDate(entry.value.map { it.date }.first())

                            // The split index comes from formattedDate itself, at its first space.
                            // If there is no space, indexOf returns -1 and substring(0, -1)
                            // throws.
                            val daySection = formattedDate.substring(0, formattedDate.indexOf(" "))
                            day = daySection

                            val dateSection =
                                formattedDate.substring(formattedDate.indexOf(" ") + 1)
                            date = dateSection
                        }

                    // Each match item is bound at once. A tap on the current match reuses this
                    // fragment's own argument bundle, adding the match id to it, so team id and
                    // show-filters travel to the detail screen too.
                    items =
                        entry.value.map { item ->
                            MatchItem(
                                dateUtils = dateUtils,
                                liveMatch = item.id == liveMatchIds,
                                video = highlightVideos.firstOrNull {
                                    // The video is found by comparing its match ids with the match
                                    // id parsed as a Long, so match ids must be numeric strings.
                                    it.matchIds.any { matchId -> matchId == item.id.toLong() }
                                },
                                onLinkClick = MatchLinkOpener(item, this@Rwc23MatchesLandingFragment),
                                afterTicketLink = {
                                    val webViewUrl =
                                        "https://tournament.example/2023/predictor?match=%s".format(it)
                                    if (isAllowedUrl(webViewUrl)) {
                                        if (webViewUrl.isNotEmpty()) {
                                            // Allowed links open in the in-app web view, tinted
                                            // with the theme's link colour.
                                            requireContext().openInWebView(
                                                webViewUrl,
                                                resources.getColor(
                                                    requireContext().getLinkColor(),
                                                ),
                                            )
                                        }
                                    } else {
                                        // Links that are not allowed go to the web view route
                                        // instead, with an extra query flag added to the same kind
                                        // of URL.
                                        findNavController().navigate(
                                            R.id.webViewRoute,
                                            bundleOf(
                                                "key_web_view_url" to
                                                    "https://tournament.example/2023/predictor?match=%s&webview=true"
                                                        .format(it),
                                            ),
                                        )
                                    }
                                },
                                onPlayClick = {
                                    presenter.onVideoClicked(it)
                                },
                                onCurrentMatchClick = {
                                    val matchArgs = arguments ?: Bundle()
                                    matchArgs.putString(KEY_MATCH_ID, item.id)
                                    findNavController().navigate(
                                        R.id.matchDetailRoute,
                                        matchArgs,
                                    )
                                },
                            ).apply { bind(item) }
                        }
                }
            }

        // update replaces every group with the new sections, so the footer and spacer added below
        // are set again on each call.
        itemsAdapter.update(sectionList)
        // A non-empty list ends with the loading footer; an empty list shows only the empty item.
        if (sectionList.isNotEmpty()) {
            itemsAdapter.add(loadingItem)
            itemsAdapter.removeIfAdded(emptyItem)
        } else {
            itemsAdapter.removeIfAdded(loadingItem)
            itemsAdapter.add(emptyItem)
        }
        // The spacer at position 0 shifts every later adapter position by one.
        itemsAdapter.add(0, SpacerItem())

        scrollToInitialPosition(sectionList)
    }

    override fun updateFilterCount(active: Boolean, count: Int) {
        // The accent uses the theme's secondary colour while filters are active and on-primary
        // otherwise.
        val colour = when (active) {
            true -> com.google.android.material.R.attr.colorSecondary
            false -> com.google.android.material.R.attr.colorOnPrimary
        }

        requireContext().setAccentColor(colour)

        filterBarBinding?.run {
            // A count of zero hides the badge, but its text is still set.
            tvFilterCount.setVisible(count > 0)
            tvFilterCount.text = count.toString()
        }
    }

    override fun playVideo(highlightVideo: Video?) {
        // A null video is ignored, so no player opens.
        if (highlightVideo != null) {
            videoNavigator.showVideo(
                activity = requireActivity(),
                masterId = Tournament.RWC_2023.code,
                video = highlightVideo,
                zoneKeys = listOf("rwc-2023-match-highlights"),
                regionKeys = listOf(String.format("RUGBY_TOURNAMENT:%s", Tournament.RWC_2023.code)),
            )
        }
    }

    override fun showError(error: ErrorResponse) {
        super.showError(error)
        // Matches already on screen stay; the empty item appears only when the list has nothing at
        // all.
        if (itemsAdapter.itemCount > 0) return
        itemsAdapter.add(emptyItem)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = refreshing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = Rwc23MatchesLandingBinding.inflate(inflater, container, false)
        // Binds the filter bar that is included in the landing layout, so its buttons can be wired
        // in setupFilterViews.
        filterBarBinding = binding?.let { FilterBarBinding.bind(it.filterBar.root) }

        // Inflated without a parent because its only host is the bottom sheet built next.
        filterView = FilterViewBinding.inflate(LayoutInflater.from(context))
        filterBottomDialog = BottomSheetDialog(requireActivity()).apply {
            setContentView(filterView.root)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Dismissed here so the sheet does not outlive the view whose lists it controls.
        filterBottomDialog.dismiss()
        filterBarBinding = null
        binding = null
        // The presenter is stopped with the view and started again in onViewCreated, once per view
        // lifetime.
        presenter.onDestroy()
        pendingInitialScroll = true
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lists and adapters are wired before the presenter starts, so its first callbacks
        // have views to fill.
        setupMainList()
        presenter.start()
        presenter.loadMatches(teamId)
    }

    private fun setupMainList() {
        setupFilterViews()
        binding?.apply {
            // The listener keeps this binding, not the field, so it works on the views it was
            // created for.
            appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { layout, offset ->
                    onAppBarOffsetChanged(this, layout, offset)
                },
            )
            recyclerView.adapter = itemsAdapter
            // A new RecyclerView comes with each view, so adding the decoration here does not
            // stack it on one list.
            recyclerView.addItemDecoration(SpacingItemDecoration())
            swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        }
    }

    private fun setupFilterViews() {
        binding?.run {
            // An explicit comparison, because showFilters may be null and only false hides the
            // bar.
            if (showFilters == false) {
                filterBarBinding?.root?.hide()
            }
            filterView.recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = filtersAdapter
            }
            filterView.clearButton.setOnClickListener { onClearFiltersClick() }
            filterView.closeButton.setOnClickListener { onHideFilterDialog() }
            filterBarBinding?.applyButton?.setOnClickListener { onApplyFilters() }
            filterBarBinding?.filterDialogButton?.setOnClickListener { onShowFilterDialog() }
        }
    }

    private fun onClearFiltersClick() {
        // Selections in the panel are cleared first, then the presenter resets its own filter
        // state.
        clearFilters()
        presenter.clearFilters()
    }

    private fun clearFilters() {
        filtersAdapter.clearSelections()
    }

    private fun onHideFilterDialog() {
        filterBottomDialog.hide()
    }

    private fun onApplyFilters() {
        presenter.applyFilters()
    }

    private fun onShowFilterDialog() {
        filterBottomDialog.show()
    }

    private fun onRefresh() {
        presenter.loadMatches(teamId)
    }

    private fun onAppBarOffsetChanged(binding: Rwc23MatchesLandingBinding, layout: AppBarLayout, offset: Int) {
        // Offset runs from 0 when expanded to minus the scroll range when collapsed: with a range
        // of 300 and an offset of -300, progress is -1 and the image hides. With a range of 0, the
        // result is NaN, which is not 1, so the image shows.
        val progress = offset.toFloat() / binding.appBarLayout.totalScrollRange
        if (progress.absoluteValue == 1f) {
            binding.imageBottom.hide()
        } else {
            binding.imageBottom.show()
        }
    }

    private fun isAllowedUrl(uri: String): Boolean {
        // The predictor link always contains "predictor", so for ticket links the choice rests on
        // the predictor flag alone.
        return (FeatureFlags.isPredictorEnabled && uri.contains("predictor")) ||
            (FeatureFlags.isFantasyEnabled && uri.contains("fantasy"))
    }

    private fun GroupAdapter<GroupieViewHolder>.removeIfAdded(group: Group) {
        // -1 means the group is not in the adapter, so remove runs only for groups that are
        // present.
        if (getAdapterPosition(group) != -1) {
            remove(group)
        }
    }

    /**
     * On the first load only, scrolls to the first day with a live match, otherwise to the
     * first day with an upcoming match, otherwise to the last item.
     */
    private fun scrollToInitialPosition(allSections: List<DaySection>) {
        // Live days win over upcoming days. With item counts 3, 2 and 4 and a live match in the
        // third day, the target is (3+1)+(2+1) = 7. With neither, the list goes to its end.
        if (pendingInitialScroll) {
            val firstDaySectionIndexInAdapter =
                allSections.indexOfFirst { daySection ->
                    daySection.hasLiveMatches
                }
            if (firstDaySectionIndexInAdapter == -1) {
                val firstUpcomingDaySectionIndexInAdapter =
                    allSections.indexOfFirst { daySection ->
                        daySection.hasUpcomingMatches
                    }
                if (firstUpcomingDaySectionIndexInAdapter != -1) {
                    val firstCardIndexInAdapter =
                        countItemsBefore(allSections, firstUpcomingDaySectionIndexInAdapter)
                    binding?.recyclerView?.scrollToItem(firstCardIndexInAdapter)
                } else {
                    binding?.recyclerView?.scrollToLastItem()
                }
            } else {
                val firstCardIndexInAdapter =
                    countItemsBefore(
                        allSections,
                        firstDaySectionIndexInAdapter,
                    )
                binding?.recyclerView?.scrollToItem(firstCardIndexInAdapter)
            }

            // Cleared even when the list was empty, so later reloads keep the user's scroll
            // position.
            pendingInitialScroll = false
        }
    }

    // Counts the items of the sections before [index], plus one per section.
    private fun countItemsBefore(list: List<DaySection>, index: Int): Int {
        var itemBeforeCount = 0
        for (i in 0 until index) {
            // The added one per section is for the day header that comes before its match items.
            itemBeforeCount += list[i].itemCount()
            itemBeforeCount++
        }
        return itemBeforeCount
    }

    /**
     * Holds the match and the fragment so each MatchItem gets its own link handler without a new
     * lambda per call site.
     */
    private class MatchLinkOpener(
        private val match: Match,
        private val fragment: Rwc23MatchesLandingFragment,
    ) : (MatchLink) -> Unit {

        override fun invoke(link: MatchLink) {
            openMatchLink(link)
        }

        private fun openMatchLink(it: MatchLink) {
            val url = MatchLinkHelper.buildMatchLink(match, it)
            // A null result means no link could be built for this match, and nothing opens.
            if (url != null) {
                fragment.requireContext().openUrl(url)
            }
        }
    }

    companion object {
        /**
         * Argument keys: team id and show-filters are read from this fragment's bundle, and match
         * id is written into it before going to match detail.
         */
        private const val KEY_TEAM_ID = "team_id"
        private const val KEY_SHOW_FILTERS = "show_filters"
        private const val KEY_MATCH_ID = "match_id"
    }
}
