package com.pl.rwc.core.data.model

/** The news article, under the name the article screen imports it by. */
typealias NewsArticle = com.pl.rwc.core.data.news.NewsArticle
