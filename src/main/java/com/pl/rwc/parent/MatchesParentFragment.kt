/*
 * Runs the matches screen: a tabbed ViewPager of match pages, plus a bottom-sheet filter panel
 * that acts as the view for MatchesPresenter. onViewCreated sets up the toolbar, the filter
 * controls and the pager, and then calls presenter.load(). The presenter sends venue, country and
 * pool filters back through the MatchesView setters, which fill the injected expandable groups
 * shown by filtersAdapter. Filter taps go back to the presenter, which reports the favourite state
 * and the applied-filter count. The arguments match_id, team_id and show_filters shape the screen,
 * and onDestroyView undoes load.
 */
package com.pl.rwc.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.core.R as CoreR
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.PoolCountryEntity
import com.pl.rwc.core.data.entity.PoolEntity
import com.pl.rwc.core.data.filter.MatchesFilter
import com.pl.rwc.core.extensions.adjustForStatusBar
import com.pl.rwc.core.extensions.applyStatusbarColors
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.initToolbar
import com.pl.rwc.core.extensions.show
import com.pl.rwc.matches.R
import com.pl.rwc.matches.filters.CountryFilterItem
import com.pl.rwc.matches.filters.FilterCountriesExpandableGroup
import com.pl.rwc.matches.filters.FilterPoolsExpandableGroup
import com.pl.rwc.matches.filters.FilterVenuesExpandableGroup
import com.pl.rwc.matches.filters.FiltersAdapter
import com.pl.rwc.matches.filters.VenueFilterItem
import javax.inject.Inject
import javax.inject.Provider

class MatchesParentFragment : BaseFragment(), MatchesView {

	@Inject lateinit var presenter: MatchesPresenter
	@Inject lateinit var filtersAdapter: FiltersAdapter
	@Inject lateinit var filterPoolsExpandableGroup: FilterPoolsExpandableGroup

	@Inject lateinit var filterVenuesExpandableGroup: FilterVenuesExpandableGroup

	@Inject lateinit var filterCountriesExpandableGroup: FilterCountriesExpandableGroup

	/**
	 * Each call to get() builds one filter item per incoming filter value in setVenueFilters and
	 * setCountryFilters.
	 */
	@Inject lateinit var venueFilterItem: Provider<VenueFilterItem>
	@Inject lateinit var countryFilterItem: Provider<CountryFilterItem>

	/**
	 * The dialog is built on first use, and its content is the lazily inflated filterView, so both
	 * exist only after the first show, hide or dismiss.
	 */
	private val filterBottomDialog by lazy {
		BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogTheme)
			.apply { setContentView(filterView) }
	}

	private lateinit var viewPagerAdapter: MatchesPagerAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A match_id argument sends the user straight to the match centre during onCreate, before
		// any view exists, and the same arguments bundle is forwarded.
		arguments?.let { if (it.containsKey("match_id"))
			findNavController().navigate(R.id.open_match_center_hack, arguments) }
	}

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_matches_landing, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Pairs with presenter.load() in onViewCreated, so the presenter stops calling back into a
		// view that is gone.
		presenter.unload()
		filterBottomDialog.dismiss()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Both setup calls use requireView(), so they must run here and not in onCreate.
		setupToolbar()
		setupFilters()

		// teamId is null unless the arguments contain team_id, and the adapter receives it as it
		// is.
		viewPagerAdapter =
			MatchesPagerAdapter(
				resources,
				childFragmentManager,
				teamId
			)

		requireView().findViewById<ViewPager>(R.id.fixtureResultViewPager).run {
			adapter = viewPagerAdapter
			requireView().findViewById<TabLayout>(R.id.matchesTabLayout).setupWithViewPager(this)
		}

		// Loading comes last, so presenter callbacks find the filter sections, adapter and pager
		// already wired.
		presenter.load()
	}

	private fun setupFilters() {
		// showFilters can be null, so this check runs only when it is false: a missing
		// show_filters key hides the buttons, but a null arguments bundle gives null and leaves
		// them visible.
		if (showFilters == false) {
			requireView().findViewById<View>(R.id.layoutFilterButtons).hide()
		}

		filterView.run {

			findViewById<RecyclerView>(R.id.rvFilters).run {
				layoutManager = LinearLayoutManager(requireContext())
				adapter = filtersAdapter
			}

			// The item's type picks the presenter call; any other item type is ignored here, and
			// pool clicks arrive through setFilterPools' own listeners.
			filtersAdapter.setOnItemClickListener { item, _ ->
				when (item) {
					is VenueFilterItem -> presenter.onVenueFilterSelected(item.model())
					is CountryFilterItem -> presenter.onCountryFilterSelected(item.model())
				}
			}

			// The adapter's filter state is cleared before the presenter is told to reset.
			findViewById<TextView>(R.id.bReset).setOnClickListener {
				clearFilters()
				presenter.resetFilters()
			}

			// hide() keeps the same dialog instance, so the next btnFilters tap reopens it with
			// its state intact.
			findViewById<TextView>(R.id.bDone).setOnClickListener { filterBottomDialog.hide() }
		}

		requireView().findViewById<LinearLayout>(R.id.btnFilters).setOnClickListener { filterBottomDialog.show() }

		requireView().findViewById<LinearLayout>(R.id.btnMyTeam).setOnClickListener{
			presenter.onMyTeamClicked()
		}
	}

	private fun setupToolbar(){

		requireView().findViewById<Toolbar>(R.id.toolbar).run {
			initToolbar(this,
				requireView().findViewById<ImageView>(R.id.imgRwcLogo))

			activity?.applyStatusbarColors()

			requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing)
				.adjustForStatusBar()

			requireView().findViewById<Toolbar>(R.id.toolbar)
				.adjustForStatusBar()
		}
	}

	private val filterView by lazy {
		LayoutInflater.from(requireActivity()).inflate(R.layout.layout_match_filters_bottomsheet, null)
	}

	/**
	 * Null when there are no arguments or no team_id key; otherwise the stored Long.
	 */
	private val teamId by lazy {
		arguments?.let { if (it.containsKey("team_id"))
			it.getLong("team_id") else null } }

	private val showFilters by lazy {
		arguments?.let { if (it.containsKey("show_filters"))
			it.getBoolean("show_filters") else false } }

	private fun clearFilters(){
		filtersAdapter.resetFilters()
	}

	override fun setVenueFilters(venues: Collection<MatchesFilter<String>>) {
		// Each filter is wrapped in a fresh item from the provider, and the list replaces the
		// venue section's items.
		venues.map { venueFilterItem.get().apply { matchesFilter = it } }
			.run { filterVenuesExpandableGroup.venuesSection().setItems(this) }
	}

	override fun setCountryFilters(venues: Collection<MatchesFilter<PoolCountryEntity>>) {
		// Same pattern as venues, filling the countries section.
		venues.map { countryFilterItem.get().apply { matchesFilter = it } }
			.run { filterCountriesExpandableGroup.countriesSection().setItems(this) }
	}

	override fun setFilterPools(matchFilters: Collection<MatchesFilter<PoolEntity>>) {
		filterPoolsExpandableGroup.poolsFilterItem()
			.run {
				        setFilters(matchFilters)
						// Pools A to D map to indices 0 to 3 in presenter.onPoolFilterSelected,
						// and refresh() runs after the filters and listeners are set.
						setPoolAClickListener { presenter.onPoolFilterSelected(0) }
						setPoolBClickListener { presenter.onPoolFilterSelected(1) }
						setPoolCClickListener { presenter.onPoolFilterSelected(2) }
						setPoolDClickListener { presenter.onPoolFilterSelected(3) }
						refresh() }
	}

	override fun showFilterControls() {
		// Only shows these controls; nothing in this class hides them again.
		view?.findViewById<View>(R.id.filtersBtnDivider)?.let{ it.show() }
		view?.findViewById<LinearLayout>(R.id.btnMyTeam)?.let{ it.show() }
	}

	override fun updateMyTeamAndFilterCount(favoriteExists: Boolean, filtersAppliedCount: Int) {
		requireView().findViewById<TextView>(R.id.tvMyTeam).apply {
			compoundDrawables.forEach {
				// Every non-null compound drawable is tinted yellow_orange when a favourite exists
				// and white otherwise.
				val color = if (favoriteExists) CoreR.color.yellow_orange else CoreR.color.white
				it?.setTint(ContextCompat.getColor(requireContext(), color))
			}
		}

		requireView().findViewById<TextView>(R.id.tvFilterCount).apply {
			// A count of 0 hides the badge; a count of 2 shows it with the text "2".
			isVisible = filtersAppliedCount > 0
			text = "$filtersAppliedCount"
		}
	}

	companion object
}
