package com.pl.rwc.news.details

import android.content.Context
import com.pl.rwc.core.data.model.NewsArticle
import com.pl.rwc.core.util.TimeFormatter
import com.telvidor.main.R

/** What the article screen shows of an article. */
data class ArticleUiModel(
    val id: Long,
    val category: String,
    val title: String,
    val description: String?,
    val subtitle: String?,
    val date: String?,
    val html: String,
    val thumbnail: String,
    val url: String,
) {
    companion object {
        /** A news story: its category and its publication date. */
        fun from(article: NewsArticle, dateUtils: TimeFormatter) = ArticleUiModel(
            article.id,
            article.category.orEmpty(),
            article.title,
            article.description,
            article.subtitle,
            article.publishFrom?.let(dateUtils::formatDate),
            article.body.orEmpty(),
            article.imageUrl.orEmpty(),
            article.url.orEmpty(),
        )

        /** A country's page: no date, and the country heading as its category. */
        fun from(article: NewsArticle, context: Context) = ArticleUiModel(
            article.id,
            context.getString(R.string.rwc_article_country),
            article.title,
            article.description,
            article.subtitle,
            null,
            article.body.orEmpty(),
            article.imageUrl.orEmpty(),
            article.url.orEmpty(),
        )
    }
}
