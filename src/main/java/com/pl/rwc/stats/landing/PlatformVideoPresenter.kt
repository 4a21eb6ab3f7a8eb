/*
 * A two-page PagerAdapter whose pages are ListViews made on demand. instantiateItem adds a
 * ListView to the pager, starts topPlayers for position 0 or topTeams for any other position, and
 * returns the list itself as the page's key. The shared rows callback maps the response body to
 * text rows with the page's mapper. show then fills the list, falling back to a single
 * "unavailable" row when the body, its entries or the call are missing.
 */
package com.pl.rwc.stats.landing

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.viewpager.widget.PagerAdapter
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.util.Logger
import com.telvidor.main.R
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The stats landing's pages (the fragment's view pager adapter): the all-time top players and top
 * teams by [STAT], one "value  name" row each, from the rugby API; a page whose stats cannot be
 * loaded says so.
 */
class PlatformVideoPresenter @Inject constructor(
    private val context: Context,
    private val rugbyApiService: RugbyApiService,
) : PagerAdapter() {

    /**
     * Sets the page order and count: index 0 is players, index 1 is teams.
     */
    private val titles = intArrayOf(R.string.rwc_stats_players, R.string.rwc_stats_teams)

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])

    /**
     * instantiateItem returns the ListView itself, so checking identity is enough.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val list = ListView(container.context)
        container.addView(list)
        val language = Locale.getDefault().language
        // Only position 0 shows players; any other position shows teams.
        if (position == 0) {
            rugbyApiService.topPlayers(STAT, TYPE, PAGE_SIZE, ALT_ID, "", language).enqueue(rows(list) { info ->
                info.entries?.map { "${it.value.orEmpty()}  ${it.player?.name?.display.orEmpty()}" }
            })
        } else {
            rugbyApiService.topTeams(STAT, TYPE, PAGE_SIZE, ALT_ID, language).enqueue(rows(list) { info ->
                info.entries?.map { "${it.value.orEmpty()}  ${it.team?.name.orEmpty()}" }
            })
        }
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /**
     * Generic, so both response types share it. A null from toRows, meaning no entries, is treated
     * like a missing body.
     */
    private fun <T> rows(list: ListView, toRows: (T) -> List<String>?) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // The HTTP status text is only logged when the rows are null.
            show(list, response.body()?.let(toRows), "HTTP ${response.code()}")
        }

        override fun onFailure(call: Call<T>, t: Throwable) = show(list, null, t.toString())
    }

    private fun show(list: ListView, rows: List<String>?, error: String) {
        if (rows == null) Logger.debug("Stats not loaded: $error")
        // Replaces the list's adapter on every call. On failure the list shows a single row with
        // the unavailable string.
        list.adapter = ArrayAdapter(
            list.context, android.R.layout.simple_list_item_1,
            rows ?: listOf(list.context.getString(R.string.rwc_stats_unavailable)),
        )
    }

    private companion object {
        const val STAT = "Points"
        const val TYPE = 1L
        /**
         * Ten rows per page.
         */
        const val PAGE_SIZE = 10L
        /** No alternative id: the server's own. */
        const val ALT_ID = ""
    }
}
