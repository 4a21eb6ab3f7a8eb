package com.ixsafen.blazesdk.features.moments.models.local

import androidx.annotation.Keep

import sync.SyncableEntity

/**
 * A moment the user has viewed (table `moments_viewed`); isSynced is set once the kit's activity
 * sync has sent it.
 */
@Keep
internal data class MomentViewed(
    val momentId: String,
    override var isSynced: Boolean,
) : SyncableEntity
