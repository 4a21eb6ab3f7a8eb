/*
 * Fetches up to 20 "Travel"-tagged news items in the device language through Retrofit and drives
 * the view's refresh indicator, list and empty state. Only one request is in flight at a time:
 * load cancels the previous call, and detach cancels and forgets it. Tapping a news row opens that
 * article with the country theme.
 */
package be

import ce.NewsListItem
import com.pl.library.cms.content.data.models.news.NewsResponse
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.core.util.Logger
import com.pl.rwc.news.details.ArticleTheme
import com.xwray.groupie.Item
import java.util.Locale
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the articles tagged [TAG] and opens a tapped one as a host country article. */
class TravelPresenter @Inject constructor(
    private val view: TravelView,
    private val contentApiService: ContentApiService,
) {

    /**
     * The in-flight request, kept so that a new load or detach can cancel it.
     */
    private var call: Call<NewsResponse>? = null

    fun load() {
        // Cancelling first keeps a slower earlier response from overwriting the newer one.
        call?.cancel()
        view.setRefreshing(true)
        call = contentApiService.news(Locale.getDefault().language, pageSize = PAGE_SIZE, tagNames = TAG).also {
            it.enqueue(object : Callback<NewsResponse> {
                // onResponse runs for every HTTP status, not only 2xx. An error status has no
                // body, so content is null there.
                override fun onResponse(call: Call<NewsResponse>, response: Response<NewsResponse>) {
                    view.setRefreshing(false)
                    val content = response.body()?.content
                    if (content == null) Logger.debug("Travel not loaded: HTTP ${response.code()}")
                    // Example: HTTP 500 gives a null body, logs "HTTP 500" and shows the empty
                    // state. A 200 with an empty list shows the empty state without logging.
                    if (content.isNullOrEmpty()) view.showEmptyState() else view.showNews(content, true)
                }

                override fun onFailure(call: Call<NewsResponse>, t: Throwable) {
                    // A cancelled call reports here as a failure, and this return keeps the view
                    // untouched. Otherwise a reload or detach would flash the empty state.
                    if (call.isCanceled) return
                    Logger.debug("Travel not loaded: $t")
                    view.setRefreshing(false)
                    view.showEmptyState()
                }
            })
        }
    }

    fun onItemClicked(item: Item<*>) {
        // Taps on anything other than a NewsListItem are ignored.
        val article = (item as? NewsListItem)?.article ?: return
        view.openArticle(article.id, ArticleTheme.COUNTRY, true)
    }

    /**
     * After detach no callback reaches the view through a cancelled call. A later load starts a
     * fresh request.
     */
    fun detach() {
        call?.cancel()
        call = null
    }

    private companion object {
        const val TAG = "Travel"
        const val PAGE_SIZE = 20
    }
}
