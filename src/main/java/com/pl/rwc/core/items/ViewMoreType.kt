package com.pl.rwc.core.items

/** What a [ViewMoreItem] opens. */
enum class ViewMoreType {
    VIEW_MORE_STATS,
}
