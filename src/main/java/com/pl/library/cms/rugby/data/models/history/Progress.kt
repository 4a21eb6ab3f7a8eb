/*
 * Nullable progress entry (label, order, won), where each property has its own default value.
 */
package com.pl.library.cms.rugby.data.models.history

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Progress(
    val label: String? = "",
    val order: Int? = -1,
    val won: Boolean? = false
)
