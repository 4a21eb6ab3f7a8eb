/*
 * Fetches one article by id from the content API, in the device's language, and hands it to the
 * view as a NewsArticle. At most one request is kept in flight: each load cancels the one before
 * it, and unload cancels it and forgets it.
 */
package com.pl.rwc.news.details

import com.pl.library.cms.content.data.models.news.News
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.data.model.NewsArticle
import com.pl.rwc.core.util.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import javax.inject.Inject

/** Loads one article and shows it. */
class NewsDetailsPresenter @Inject constructor(
    private val view: NewsDetailsView,
    private val contentApiService: ContentApiService,
) {

    /**
     * The request in flight, if any, kept so that a later load or unload can cancel it.
     */
    private var call: Call<News>? = null

    fun loadArticle(id: Long) {
        // Cancelling first keeps an earlier, slower response from replacing the article asked for
        // now.
        call?.cancel()
        call = contentApiService.newsById(Locale.getDefault().language, id).also {
            it.enqueue(object : Callback<News> {
                override fun onResponse(call: Call<News>, response: Response<News>) {
                    val news = response.body()
                    // A null body, such as from an error status, is only logged, and the view is
                    // left as it was.
                    if (news == null) {
                        Logger.debug("Article $id not loaded: HTTP ${response.code()}")
                        return
                    }
                    // The article's category is the label of its first tag, or null when it has no
                    // tags.
                    view.showArticle(
                        NewsArticle(
                            news.id, news.title.orEmpty(), news.description, news.imageUrl, news.publishFrom,
                            subtitle = news.subtitle,
                            category = news.tags?.firstOrNull()?.label,
                            body = news.body,
                            url = news.canonicalUrl,
                        )
                    )
                }

                override fun onFailure(call: Call<News>, t: Throwable) {
                    // A call cancelled by load or unload also ends here, so only other failures
                    // are logged.
                    if (!call.isCanceled) Logger.debug("Article $id not loaded: $t")
                }
            })
        }
    }

    fun unload() {
        call?.cancel()
        call = null
    }
}
