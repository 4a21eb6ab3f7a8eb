package ce

import com.pl.library.cms.content.data.models.news.News
import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.news.list.NewsItem

/** An article of a news list, from the content API's model. */
class NewsListItem(news: News) : NewsItem() {
    init {
        bind(NewsArticle(news.id, news.title.orEmpty(), news.description, news.imageUrl, news.publishFrom))
    }
}
