package com.ixsafen.blazesdk.database

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus

/** The story pages the user has seen (table `story_page_status`). */
internal interface StoryPageDao {

    /** How many seen pages are not synced yet. */
    fun count(): Int

    /** The seen pages that are not synced yet. */
    fun getStatuses(): List<StoryPageStatus>

    /** Keeps [status], replacing the row of the same page. */
    fun insert(status: StoryPageStatus)

    /** Writes the sync flag of each of [statuses]. */
    fun updateStatuses(statuses: List<StoryPageStatus>)

    fun deleteAll()
}
