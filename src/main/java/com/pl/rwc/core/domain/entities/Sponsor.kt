package com.pl.rwc.core.domain.entities

/** A sponsor of the home screen's sponsor strips: its name, logo and web page. */
data class Sponsor(
    val name: String,
    val logoUrl: String?,
    val url: String?,
)
