package com.pl.rwc.garremex.liveblog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([loadMore]) once the list is scrolled near its end, one page at a time;
 * an empty page ends the list until [reset].
 */
class EndlessScrollListener(private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    private var loading = false
    private var ended = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (loading || ended || dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - THRESHOLD) {
            loading = true
            loadMore()
        }
    }

    fun onEntriesLoaded(entries: List<*>) {
        loading = false
        if (entries.isEmpty()) ended = true
    }

    fun reset() {
        loading = false
        ended = false
    }

    companion object {
        /** How many rows before the end the next page is asked for. */
        private const val THRESHOLD = 3
    }
}
