package com.ixsafen.blazesdk.database

import com.ixsafen.blazesdk.features.videos.models.local.VideoViewed

/** The videos the user watched to the end (table `videos_viewed`). */
internal interface VideosViewedDao {

    /** How many rows [videoId] has: 0 or 1. */
    fun countById(videoId: String): Int

    /** Keeps [viewed], replacing the row of the same video. */
    fun insert(viewed: VideoViewed)
}
