/*
 * Pairs a text label with a seconds count; both are required.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Elapsed(
    val label: String,
    val secs: Long
)
