package com.pl.rwc.news.list.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The articles of the news list, page after page. */
class NewsSection @Inject constructor() : Section()
