/*
 * Holds an ad placement's title and code, kept intact under code shrinking.
 */
package com.torsano.domain.ads.entities

import androidx.annotation.Keep

@Keep
data class Placement(
    val title: String = "",
    val code: String = ""
)
