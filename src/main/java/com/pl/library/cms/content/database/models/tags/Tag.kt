package com.pl.library.cms.content.database.models.tags

/** A stored content tag; TagJoin links it to the content that carries it. */
data class Tag(
    var id: Long = -1,
    var label: String? = null
)
