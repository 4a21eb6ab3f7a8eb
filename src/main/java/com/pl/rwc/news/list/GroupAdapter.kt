package com.pl.rwc.news.list

import com.pl.rwc.news.list.section.NewsSection
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The news list: the articles of [NewsSection]. */
class GroupAdapter @Inject constructor(section: NewsSection) : com.xwray.groupie.GroupAdapter<GroupieViewHolder>() {
    init {
        add(section)
    }
}
