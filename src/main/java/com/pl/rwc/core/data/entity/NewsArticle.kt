// com.pl.rwc.core.data.entity.NewsArticle: the news article, under the name the team profile uses.
package com.pl.rwc.core.data.entity

typealias NewsArticle = com.pl.rwc.core.data.news.NewsArticle
