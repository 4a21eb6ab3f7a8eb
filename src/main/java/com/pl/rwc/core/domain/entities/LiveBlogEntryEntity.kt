package com.pl.rwc.core.domain.entities

/** A live blog's entry: the feed entry the live blog's list shows. */
typealias LiveBlogEntryEntity = com.pl.rwc.core.data.entity.FeedEntry
