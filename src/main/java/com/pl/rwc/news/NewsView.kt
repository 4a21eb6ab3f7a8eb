/*
 * What the news screen's presenter drives: its refresh indicator, opening an article, and showing
 * a page of news.
 */
package com.pl.rwc.news

import com.pl.rwc.core.data.news.NewsArticle
import com.pl.rwc.news.details.ArticleTheme

interface NewsView {
    fun showRefreshing(refreshing: Boolean)
    fun navigateToArticle(id: Long, newsDetailsFragmentTheme: ArticleTheme, isFromTop: Boolean)
    fun showNews(page: Int, news: Collection<NewsArticle>)
}
