package com.ixsafen.blazesdk.database

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed

/** The moments the user has viewed (table `moments_viewed`). */
internal interface MomentsViewedDao {

    /** How many viewed moments are not synced yet. */
    fun count(): Int

    /** The viewed moments that are not synced yet. */
    fun getViewed(): List<MomentViewed>

    /** Keeps [viewed] unless its moment has a row. */
    fun insert(viewed: MomentViewed)

    /** Writes the sync flag of each of [viewed]. */
    fun updateViewed(viewed: List<MomentViewed>)
}
