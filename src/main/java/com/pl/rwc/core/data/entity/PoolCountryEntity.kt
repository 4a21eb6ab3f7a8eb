package com.pl.rwc.core.data.entity

/** A team of a tournament pool: its id, name, code and logo. */
data class PoolCountryEntity(
    val id: Long,
    val name: String,
    val teamCode: String?,
    val logoUrl: String?,
)
