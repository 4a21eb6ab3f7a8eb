/*
 * Records a video's read state and last viewed position, with a mutable flag for sync state.
 */
package com.ixsafen.blazesdk.features.videos.models.local

import androidx.annotation.Keep

import sync.SyncableEntity

@Keep
internal data class VideoViewed(
    val videoId: String,
    override var isSynced: Boolean,
    val lastViewedMs: Float,
    val isRead: Boolean,
) : SyncableEntity
