/*
 * Immutable time value whose millis, gmtOffset and label are each nullable and are stored
 * independently.
 */
package com.pl.library.cms.rugby.database.models.match

data class Time(
    val millis: Long?,
    val gmtOffset: Int?,
    val label: String?
)
