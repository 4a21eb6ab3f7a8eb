package be

import com.pl.library.cms.content.data.models.news.News
import com.pl.rwc.news.details.ArticleTheme

/** The travel screen: the travel articles, newest first. */
interface TravelView {
    fun setRefreshing(refreshing: Boolean)
    fun showNews(news: Collection<News>, reloadItemDecorator: Boolean)
    fun showEmptyState()
    fun openArticle(id: Long, newsDetailsFragmentTheme: ArticleTheme, showBackButton: Boolean)
}
