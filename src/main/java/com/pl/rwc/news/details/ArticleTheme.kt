package com.pl.rwc.news.details

/** How an article is shown: as a news story or as a country's page. */
enum class ArticleTheme { NEWS, COUNTRY }
