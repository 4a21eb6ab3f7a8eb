/*
 * Shows a match's live blog as a scrolling list, with a presenter that loads it in pages. onCreate
 * injects the presenter and tracker. onViewCreated builds the scroll listener and starts the first
 * load for the match id in the arguments. The presenter answers through showEntries,
 * appendEntries, onMatchLoaded and setRefreshing; each batch is turned into LiveBlogItem rows,
 * dropping entries for which LiveBlogItem.from yields null, and is then reported to the scroll
 * listener, whose callback asks the presenter for more. Pull-to-refresh restarts paging, and
 * tapping a player row opens that player's profile.
 */
package com.pl.rwc.garremex.liveblog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.data.entity.FeedEntry
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.garremex.liveblog.di.LiveBlogComponent
import com.pl.rwc.garremex.liveblog.items.LiveBlogHeaderItem
import com.pl.rwc.garremex.liveblog.items.LiveBlogItem
import com.pl.rwc.garremex.liveblog.items.PlayerItem
import com.pl.rwc.resources.LayoutIds
import com.pl.rwc.resources.NavigationIds
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import javax.inject.Inject

class LiveBlogFragment : BaseFragment2(), LiveBlogView {

    @Inject
    lateinit var presenter: LiveBlogPresenter
    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Created only in onViewCreated, yet showEntries, appendEntries and the refresh listener all
     * use it, so a presenter callback arriving before the view exists would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var scrollListener: EndlessScrollListener
    private val entryAdapter = Section()
    /**
     * Belongs to the fragment rather than the view, so it outlives onDestroyView; the header item
     * and then entryAdapter are passed to its b once, at construction.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
        .apply {
            b(LiveBlogHeaderItem())
            b(entryAdapter)
        }

    /**
     * Read on first use and then cached; requireArguments throws when the fragment has no
     * arguments, and a missing "match_id" key reads as 0.
     */
    private val matchId: Long by lazy { requireArguments().getLong("match_id") }
    /**
     * Held only in memory, so the match is tracked once per fragment instance, not once per load
     * or refresh.
     */
    private var matchTracked = false

    private fun injectDependencies() {
        LiveBlogComponent.builder()
            .appComponent(CoreApplication.component(requireContext()))
            .fragment(this)
            .build()
            .inject(this)
    }

    /**
     * Passes the raw list, not the mapped items, to the scroll listener, so entries dropped by
     * LiveBlogItem.from still count toward paging; appendEntries does the same but goes through
     * entryAdapter.a instead of d.
     */
    override fun showEntries(data: List<FeedEntry>) {
        entryAdapter.d(
            data.mapNotNull { LiveBlogItem.from(it) }
        )

        scrollListener.onEntriesLoaded(data)
    }

    override fun appendEntries(data: List<FeedEntry>) {
        entryAdapter.a(
            data.mapNotNull { LiveBlogItem.from(it) }
        )

        scrollListener.onEntriesLoaded(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.fragment_live_blog, container, false)

    override fun onDestroyView() {
        // Clears the adapter before the view goes, so the long-lived adapter field stops pointing
        // at this RecyclerView.
        view?.findViewById<RecyclerView>(NavigationIds.list)?.adapter = null
        super.onDestroyView()
        presenter.unload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before the load at the end of this method, since the presenter's answer
        // reaches showEntries, which reports to this listener.
        scrollListener = EndlessScrollListener(presenter::loadMore)

        val recyclerView = requireView().findViewById<RecyclerView>(NavigationIds.list)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addItemDecoration(LiveBlogItemDecoration())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(item: Item<*>, v: View) {
                // Only player rows navigate; taps on the header or other rows do nothing. The
                // profile gets back_button true and the tapped player's id.
                if (item is PlayerItem) {
                    findNavController().navigate(
                        NavigationIds.action_liveBlogFragment_to_playerProfileFragment,
                        bundleOf(
                            "back_button" to true,
                            "player_id" to item.player.id
                        )
                    )
                }
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(NavigationIds.swipe_refresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Start paging from the beginning again before reloading
                    scrollListener.reset()
                    presenter.load(matchId)
                }
            })

        presenter.load(matchId)
    }

    override fun onMatchLoaded(match: MatchEntity) {
        if (!matchTracked) {
            tracker.trackMatch(match, requireContext())
            matchTracked = true
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(NavigationIds.swipe_refresh)
            .isRefreshing = refreshing
    }
}
