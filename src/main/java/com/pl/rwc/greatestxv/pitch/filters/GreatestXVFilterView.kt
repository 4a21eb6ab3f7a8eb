/*
 * Bottom-sheet panel where a user narrows players by country and adds, removes or inspects them.
 * Callers supply data through setCountries and setPlayers and listen through nullable callbacks.
 * Spinner choices flow through itemSelectedListener to countrySelected, and row clicks flow from
 * each PlayerItem to the matching player callback. collapse and expand drive the
 * BottomSheetBehavior attached to this view.
 */
package com.pl.rwc.greatestxv.pitch.filters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pl.rwc.core.data.entity.greatestxv.Player
import com.pl.rwc.greatestxv.GreatestXVIds
import com.pl.rwc.greatestxv.pitch.filters.items.PlayerItem
import com.pl.rwc.greatestxv.pitch.filters.items.decoration.SpacingDecoration
import com.telvidor.main.R as CoreR
import com.telvidor.main.greatestxv.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * Filter bottom sheet for the Greatest XV builder. It includes a spinner for filtering the players by
 * country as well as a list of player items.
 */
class GreatestXVFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val countryAdapter = ArrayAdapter<Country>(
        context, R.layout.spinner_item_greatestxv_filter, mutableListOf()
    )
    private val playerAdapter = GroupAdapter<GroupieViewHolder>()

    private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        // The reported value is the Country id, which setCountries fills with a string resource
        // id.
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The first entry stands for all countries and is reported as null
            countrySelected?.invoke(if (position == 0) null else (parent?.selectedItem as Country).id)
        }
    }

    init {
        // Setup

        View.inflate(context, R.layout.view_greatestxv_filters, this)
        // Both the close button and the space above the sheet collapse it.
        btnClose.setOnClickListener { collapse() }
        topSpace.setOnClickListener { collapse() }
        setupSpinner()
        setupRecyclerView(recyclerView)
    }

    //region Bottom sheet handling

    fun collapse() {
        // BottomSheetBehavior.from throws unless this view is a child of a CoordinatorLayout with
        // a bottom sheet behavior, so collapse and expand work only inside such a parent.
        BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand() {
        BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
    }

    //endregion

    //region Spinner handling - Outputs

    var countrySelected: ((Int?) -> Unit)? = null

    private fun setupSpinner() {
        spinnerCountry.adapter = countryAdapter
        spinnerCountry.onItemSelectedListener = itemSelectedListener
    }

    fun reset() {
        // The listener is detached while position 0, the all-countries entry, is selected without
        // animation, and is attached again afterwards.
        spinnerCountry.onItemSelectedListener = null
        spinnerCountry.setSelection(0, false)
        spinnerCountry.onItemSelectedListener = itemSelectedListener
        playerAdapter.a()
    }

    //endregion

    //region Player view handling
    // Outputs

    var onPlayerAddClick: ((Player) -> Unit)? = null
    var onPlayerRemoveClick: ((Player) -> Unit)? = null
    var onPlayerInfoClick: ((Player) -> Unit)? = null

    // Inputs

    fun setPlayers(players: List<Player>) {
        playerAdapter.b(players.map { player ->
            PlayerItem(
                player
            ).apply {
                // Each lambda reads its callback property when the click happens, so callbacks
                // assigned after setPlayers still receive clicks, and a null callback drops the
                // click.
                setOnAddClickListener { onPlayerAddClick?.invoke(it) }
                setOnInfoClickListener { onPlayerInfoClick?.invoke(it) }
                setOnRemoveClickListener { onPlayerRemoveClick?.invoke(it) }
            }
        })
    }

    private fun setupRecyclerView(view: RecyclerView) {
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = playerAdapter
        view.addItemDecoration(SpacingDecoration(view.resources))
    }

    /** Drops the listed players: the team changed, and its presenter sends them anew. */
    fun refresh() = playerAdapter.a()

    //endregion

    fun setCountries(countriesResourceIds: List<Int>) {
        countryAdapter.clear()

        // Collecting into a HashSet discards the input order, leaving the name comparator to
        // decide it; names C, A, B become A, B, C.
        val countries = countriesResourceIds
            .mapTo(HashSet()) { Country(id = it, name = resources.getString(it)) }
            .sortedWith(CountryNameComparator())
            .toMutableList()

        // The all-countries entry goes in after sorting so it sits at position 0, which
        // itemSelectedListener reports as null; the example ends as all-countries, A, B, C.
        countries.add(0, Country(CoreR.string.rwcAllCountries, resources.getString(CoreR.string.rwcAllCountries)))

        countryAdapter.addAll(countries)
    }

    /**
     * Class for sorting a list of [Country] by name.
     */
    class CountryNameComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as Country).name, (b as Country).name)
        }
    }

    // XML Id binding

    private val btnClose get() = findCachedView(GreatestXVIds.btnClose) as TextView
    private val topSpace get() = findCachedView(GreatestXVIds.topSpace)
    private val spinnerCountry get() = findCachedView(GreatestXVIds.spinnerCountry) as AppCompatSpinner
    private val recyclerView get() = findCachedView(GreatestXVIds.recyclerView) as RecyclerView

    // Bookkeeping

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View {
        if (viewCache == null) viewCache = HashMap()

        // An id with no stored view triggers findViewById and the result is stored, so later calls
        // for that id return it directly.
        return viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }
}
