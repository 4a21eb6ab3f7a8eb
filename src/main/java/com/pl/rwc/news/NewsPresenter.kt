/*
 * Fetches news pages through Retrofit callbacks, one request at a time. load resets to page 0 with
 * optional team and player references, loadMore asks for the page after the last one received, and
 * unload cancels the request in flight. Results are mapped to NewsArticle and passed to the view
 * with their page number. A tapped NewsItem opens its article, flagged when it is a NewsHeroItem.
 */
package com.pl.rwc.news

import com.pl.library.cms.content.data.models.news.NewsResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.core.util.Logger
import com.pl.rwc.news.details.ArticleTheme
import com.pl.rwc.news.list.NewsHeroItem
import com.pl.rwc.news.list.NewsItem
import com.xwray.groupie.Item
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import javax.inject.Inject

/**
 * Loads the news page by page, newest first, optionally only the articles about a team or a
 * player, and opens a tapped article.
 */
class NewsPresenter @Inject constructor(
    private val view: NewsView,
    private val contentApiService: ContentApiService,
) {

    /**
     * The request in flight; every new page request cancels it first, so at most one response is
     * handled.
     */
    private var call: Call<NewsResponse>? = null
    /**
     * Last page that loaded; it only advances on success, so a failed loadMore asks for the same
     * page again.
     */
    private var page = 0
    /**
     * Comma-joined reference filter, kept for later loadMore calls.
     */
    private var references: String? = null

    fun load(teamId: Long?, playerId: Long?) {
        // Example: team 5 and player 9 give "RUGBY_TEAM:5,RUGBY_PLAYER:9"; with neither, the empty
        // string becomes null.
        references = listOfNotNull(
            teamId?.let { "RUGBY_TEAM:$it" },
            playerId?.let { "RUGBY_PLAYER:$it" },
        ).joinToString(",").ifEmpty { null }
        // The refreshing indicator is only turned on here; loadMore does not show it.
        view.showRefreshing(true)
        loadPage(0)
    }

    /** The page after the last one shown. */
    fun loadMore() = loadPage(page + 1)

    /**
     * The call is cancelled and forgotten; its callback then ignores the cancellation.
     */
    fun unload() {
        call?.cancel()
        call = null
    }

    fun onItemClicked(item: Item<*>) {
        // Items that are not NewsItem, or that have no article, are ignored.
        val article = (item as? NewsItem)?.article ?: return
        view.navigateToArticle(article.id, ArticleTheme.NEWS, item is NewsHeroItem)
    }

    private fun loadPage(page: Int) {
        // Cancels any earlier page request, so a slow older response cannot overwrite a newer one.
        call?.cancel()
        call = contentApiService.news(
            Locale.getDefault().language,
            page = page,
            pageSize = PAGE_SIZE,
            references = references,
        ).also {
            it.enqueue(object : Callback<NewsResponse> {
                override fun onResponse(call: Call<NewsResponse>, response: Response<NewsResponse>) {
                    val content = response.body()?.content
                    // Retrofit gives a null body for non-2xx codes (a 500, for example), so this
                    // ends refreshing and leaves the page counter as it was.
                    if (content == null) {
                        Logger.debug("News not loaded: HTTP ${response.code()}")
                        view.showRefreshing(false)
                        return
                    }
                    // Recorded only on success, so loadMore builds on the last page shown.
                    this@NewsPresenter.page = page
                    view.showNews(page, content.map { news ->
                        NewsArticle(news.id, news.title.orEmpty(), news.description, news.imageUrl, news.publishFrom)
                    })
                }

                override fun onFailure(call: Call<NewsResponse>, t: Throwable) {
                    // A cancelled call also lands here; it is ignored so that a newer request's
                    // indicator is not switched off.
                    if (call.isCanceled) return
                    Logger.debug("News not loaded: $t")
                    view.showRefreshing(false)
                }
            })
        }
    }

    private companion object {
        /**
         * Number of articles asked for in each page.
         */
        const val PAGE_SIZE = 20
    }
}
