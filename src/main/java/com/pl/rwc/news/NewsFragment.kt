/*
 * Shows a refreshable, endlessly scrolling news list, optionally narrowed by a team or player id
 * taken from the fragment arguments. The fragment wires the injected RecyclerView adapter, layout
 * manager, decorations and scroll listener, then passes loads, refreshes and item clicks to the
 * presenter. The presenter answers through showNews, showRefreshing and navigateToArticle. Loading
 * starts in onViewCreated, and the presenter is unloaded in onDestroyView.
 */
package com.pl.rwc.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.GlideApp
import com.pl.rwc.core.R as CoreR
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.extensions.bindTo
import com.pl.rwc.core.extensions.setBackButtonVisible
import com.pl.rwc.core.extensions.setOnItemClickListener
import com.pl.rwc.core.extensions.setVisible
import com.pl.rwc.core.extensions.setup
import com.pl.rwc.core.view.InfiniteScrollListener
import com.pl.rwc.news.details.ArticleTheme
import com.pl.rwc.news.list.GroupAdapter
import com.pl.rwc.news.list.NewsHeroItem
import com.pl.rwc.news.list.NewsItem
import com.pl.rwc.news.list.decoration.NewsSpacingDecoration
import com.pl.rwc.news.list.section.NewsSection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_news.*

class NewsFragment : BaseFragment(), NewsView {

    // Supplies a new NewsItem for every non-hero article. The hero is different: newsHeroItem is
    // one injected instance that is rebound each time.
    @Inject
    lateinit var newsItemProvider: Provider<NewsItem>

    @Inject
    lateinit var newsSection: NewsSection

    @Inject
    lateinit var groupAdapter: GroupAdapter

    @Inject
    lateinit var layoutManager: LayoutManager

    @Inject
    lateinit var newsSpacingDecoration: NewsSpacingDecoration

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var infiniteScrollListener: InfiniteScrollListener

    @Inject
    lateinit var presenter: NewsPresenter

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var newsHeroItem: NewsHeroItem

    // The containsKey check matters because getLong returns 0 for a missing key. With the check,
    // an absent id stays null instead of becoming 0.
    private val teamId by lazy { arguments?.run { if (containsKey(TEAM_ID)) getLong(TEAM_ID) else null } }

    private val playerId by lazy { arguments?.run { if (containsKey(PLAYER_ID)) getLong(PLAYER_ID) else null } }

    // This is false when the fragment has no arguments or the key is missing.
    private val showBackButton by lazy { arguments?.run { getBoolean(BACK_BUTTON) } ?: false }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment keeps the injected layout manager after its view is destroyed. A layout
        // manager can be attached to only one RecyclerView, so it is detached here. Otherwise,
        // attaching it to the next view's RecyclerView would throw.
        recyclerView.layoutManager = null
        presenter.unload()
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(AnalyticsTracker.Screen.NEWS, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackButtonVisible(showBackButton)

        setupToolbar()

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = groupAdapter
        groupAdapter.setOnItemClickListener(presenter::onItemClicked)

        recyclerView.addItemDecoration(newsSpacingDecoration)
        recyclerView.addItemDecoration(groupieItemBackgroundDecoration)
        recyclerView.addOnScrollListener(infiniteScrollListener)

        // Pull-to-refresh repeats the first load with the same ids. Its page 0 result then
        // replaces the section's content instead of adding to it.
        swipeRefreshLayout.setOnRefreshListener { presenter.load(teamId, playerId) }

        presenter.load(teamId, playerId)
    }

    override fun showRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun navigateToArticle(id: Long, newsDetailsFragmentTheme: ArticleTheme, isFromTop: Boolean) {
        val args = Bundle().apply {
            putBoolean(BACK_BUTTON, isFromTop)
            putLong(ARTICLE_ID, id)
            // Only the enum's ordinal is passed. Reordering ArticleTheme changes which theme the
            // article screen receives for an existing value.
            putInt(ARTICLE_THEME, newsDetailsFragmentTheme.ordinal)
        }
        findNavController().navigate(R.id.action_news_to_article, args)
    }

    override fun showNews(page: Int, news: Collection<NewsArticle>) {
        // The first article of the first page is shown as the hero item.
        val items = news.mapIndexed { idx, article ->

            if (page == 0 && idx == 0)
                // Because this is a single shared instance, a later page 0 (for example, after a
                // refresh) rebinds the same hero item to the new first article.
                newsHeroItem.apply {
                    bind(article)
                    setBackgroundColor(CoreR.color.white)
                }
            else
                newsItemProvider.get().apply {
                    bind(article)
                    setBackgroundColor(CoreR.color.white)
                }
        }

        newsSection.h()

        // Page 0, whether from the first load or a refresh, swaps in the new item list through
        // update. Any other page number takes the other branch.
        if (page == 0) {
            newsSection.update(items)
        } else {
            newsSection.a(items)
        }

        // The refresh indicator is cleared here whenever a page arrives, even if the presenter
        // never calls showRefreshing(false).
        swipeRefreshLayout.isRefreshing = false

        // The scroll listener is told about this page only after its items are in the section.
        infiniteScrollListener.onLoaded(news)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        setup(toolbar)
        val collapsing: CollapsingToolbarLayout = requireView().findViewById(R.id.collapsing)
        collapsing.setVisible()
        toolbar.setVisible()
        // The news background drawable is loaded through Glide and bound to the app bar. This is
        // done after the toolbar and collapsing layout are made visible.
        val request = GlideApp.with(this).load(R.drawable.background_news)
        val img: AppBarLayout = requireView().findViewById(R.id.appbar)
        request.bindTo(img)
    }

    private companion object {
        const val PLAYER_ID = "player_id"
        const val TEAM_ID = "team_id"
        const val BACK_BUTTON = "back_button"
        const val ARTICLE_ID = "article_id"
        const val ARTICLE_THEME = "article_theme"
    }

}
