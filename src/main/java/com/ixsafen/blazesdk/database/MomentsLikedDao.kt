package com.ixsafen.blazesdk.database

import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus

/** The user's likes of moments (table `moments_liked`). */
internal interface MomentsLikedDao {

    /** Keeps [status] unless its moment has a row; the new row's id, else -1. */
    fun insert(status: MomentLikedStatus): Long

    /** Sets the like of [momentId]'s row. */
    fun update(momentId: String, isLiked: Boolean)
}
