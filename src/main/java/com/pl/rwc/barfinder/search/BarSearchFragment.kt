/*
 * Shows a search box over a list of bar results and hands every query change to
 * BarSearchViewModel, which publishes sorted results that this fragment observes and renders into
 * one Groupie Section. Tapping a result navigates to the map with that bar's id. Pressing back, by
 * system gesture or the on-screen button, navigates to the map with -1L. Location updates from the
 * base class are passed to the view model so results can be ordered by distance.
 */
package com.pl.rwc.barfinder.search

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.pl.rwc.barfinder.databinding.FragmentBarSearchBinding
import com.pl.rwc.barfinder.map.BaseBarFragment
import com.pl.rwc.core.extensions.setVisible
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class BarSearchFragment : BaseBarFragment<BarSearchViewModel, FragmentBarSearchBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_bar_search

    // Data binding variable id of the view model
    override fun getViewModelVariableId() = 7929858

    /**
     * The only group in the adapter; each new result list replaces its contents through update,
     * which diffs against the current items.
     */
    private val section = Section()

    private val groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
        add(section)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer goes away with the view; an empty result
        // list hides the list view.
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { barItems ->
            binding.list.setVisible(barItems.isNotEmpty())
            section.update(barItems.map { BarSearchItem(it) })
        })
        // Enabled from the start, so it replaces the default back handling for as long as this
        // view lives.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigate(BarSearchFragmentDirections.actionBarSearchToMap(-1L))
            }
        })
    }

    override fun onStop() {
        // Drops search focus before the screen stops, so focus is not kept while the fragment is
        // off screen.
        binding.searchView.clearFocus()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = groupAdapter
        binding.list.addItemDecoration(BarSearchItemDecoration())
        groupAdapter.setOnItemClickListener { item, _ ->
            if (item is BarSearchItem) {
                navigate(BarSearchFragmentDirections.actionBarSearchToMap(item.barId))
            }
        }
        binding.backButton.setOnClickListener {
            // Routes through the back dispatcher, reaching the callback registered in
            // onActivityCreated, so both back paths navigate the same way.
            requireActivity().onBackPressed()
        }
        binding.searchView.apply {
            // Expands the search field at once instead of showing only the search icon.
            isIconified = false
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Each keystroke takes the debounced path; returning false keeps the
                    // SearchView's default handling.
                    viewModel.searchFor(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    binding.searchView.clearFocus()
                    // Submitting skips the 500 ms delay and publishes the query at once.
                    viewModel.searchFor(query, immediate = true)
                    return false
                }
            })
        }
        observeUserLocation()
    }

    override fun onLocationAvailabilityChanged(available: Boolean) {
        if (!available) {
            // Clearing the location means later results get no new distances.
            viewModel.setUserLocation(null)
        }
    }

    override fun setUserLocation(latLng: Location) {
        viewModel.setUserLocation(latLng)
    }
}
