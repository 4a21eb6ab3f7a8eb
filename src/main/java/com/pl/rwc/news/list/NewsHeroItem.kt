package com.pl.rwc.news.list

import com.pl.rwc.news.R
import javax.inject.Inject

/** The first article of the news list, shown large. */
class NewsHeroItem @Inject constructor() : NewsItem() {

    override fun getLayout(): Int = R.layout.item_news_hero
}
