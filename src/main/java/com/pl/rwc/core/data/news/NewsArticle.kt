package com.pl.rwc.core.data.news

/**
 * A news article: its id, title, summary, subtitle, image, publication time (ms), category, body
 * (HTML) and web address.
 */
data class NewsArticle(
    val id: Long,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val publishFrom: Long?,
    val subtitle: String? = null,
    val category: String? = null,
    val body: String? = null,
    val url: String? = null,
)
