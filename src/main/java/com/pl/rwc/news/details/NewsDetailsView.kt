/*
 * What the article screen shows once its article has loaded.
 */
package com.pl.rwc.news.details

import com.pl.rwc.core.data.model.NewsArticle

interface NewsDetailsView {
    fun showArticle(article: NewsArticle)
}
