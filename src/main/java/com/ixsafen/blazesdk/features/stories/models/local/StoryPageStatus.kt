package com.ixsafen.blazesdk.features.stories.models.local

import androidx.annotation.Keep

import sync.SyncableEntity

/**
 * A story page the user has seen (table `story_page_status`); isSynced is set once the kit's
 * activity sync has sent it.
 */
@Keep
internal data class StoryPageStatus(
    val pageId: String,
    override var isSynced: Boolean,
) : SyncableEntity
