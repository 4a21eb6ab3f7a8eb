package com.pl.rwc.core.data.news

/** An article of the news list: its id, title, summary, image and publication time (ms). */
data class NewsArticle(
    val id: Long,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val publishFrom: Long?,
)
