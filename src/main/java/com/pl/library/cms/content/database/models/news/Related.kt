package com.pl.library.cms.content.database.models.news

/**
 * related list of pojo
 */
data class Related(
    val id: Long?,
    val label : String? ,
    val type : String?
)
