/*
 * Pairs optional paging metadata with an optional collection of items.
 */
package com.pl.library.cms.base.model

data class PagedList<T>(val pageInfo: PageInfo?, val content: Collection<T>?)
