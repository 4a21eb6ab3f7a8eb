/*
 * Paging metadata read by Moshi; any of its four fields may be null.
 */
package com.pl.library.cms.base.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageInfo(
    val page: Int?,
    val numPages: Int?,
    val pageSize: Int?,
    val numEntries: Int?
)
