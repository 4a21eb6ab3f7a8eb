/*
 * Base class for a past tournament's pages. Each subclass supplies its rows as a Single of strings
 * built from the archive's ComplimentaryApiService. This class shows them in a plain ListView, one
 * string per row, and shows a single unavailable row when the request fails. The request starts
 * once the view exists and is dropped when the view is destroyed.
 */
package com.pl.rwc.archive.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.pl.rwc.archive.ArchiveComponentProvider
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.util.Logger
import com.rxutils.schedulers.DefaultSchedulerProvider
import com.rxutils.transformers.applySchedulers
import com.telvidor.main.R
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** A page of a past tournament: rows loaded from the archive's API for the event of the "eventId" argument. */
abstract class TournamentPageFragment : BaseFragment() {

    private val disposables = CompositeDisposable()

    /**
     * Without the argument the id is empty, so the subclasses' toLongOrNull gives null.
     */
    protected val eventId: String get() = requireArguments().getString(KEY_EVENT_ID).orEmpty()

    protected abstract fun rows(apiService: ComplimentaryApiService): Single<List<String>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds only while onCreateView returns a ListView; a subclass returning another
        // view would get a ClassCastException here.
        val list = view as ListView
        disposables.add(
            rows(ArchiveComponentProvider.get(this).archiveComponent().complimentaryApiService())
                .applySchedulers(DefaultSchedulerProvider())
                .subscribe({ show(list, it) }, { error ->
                    Logger.debug("Tournament $eventId page not loaded: $error")
                    show(list, listOf(getString(R.string.rwc_stats_unavailable)))
                })
        )
    }

    override fun onDestroyView() {
        // Clearing here keeps a late result from reaching a destroyed list, and using clear rather
        // than dispose lets a recreated view load again.
        disposables.clear()
        super.onDestroyView()
    }

    private fun show(list: ListView, rows: List<String>) {
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, rows)
    }

    companion object {
        const val KEY_EVENT_ID = "eventId"
        const val KEY_EVENT_YEAR = "eventYear"
    }
}
