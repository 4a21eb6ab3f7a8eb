package com.pl.library.cms.content.database.models

import com.pl.library.cms.base.model.IndexedModel
import com.pl.library.cms.content.database.models.references.Reference
import com.pl.library.cms.content.database.models.tags.Tag

/** Structure of Content objects used throughout the application */
interface Content : IndexedModel {

    /**
     * Possible [Content] types.
     */
    companion object {

        /**
         * These values are compared against the nullable type field, which may also be null.
         */
        const val TYPE_TEXT = "text"

        const val TYPE_PHOTO = "photo"

        const val TYPE_VIDEO = "video"

        const val TYPE_PROMO = "promo"

        /** Type for the playlist */
        const val TYPE_PLAYLIST = "playlist"

    }

    /** Unique id that identifies instance */
    var id: Long

    /** Type of content */
    var type: String?

    /** Tags assigned to the content */
    var tags: Collection<Tag>?

    /** References of the content */
    var references: Collection<Reference>?

    var title: String?
    var description: String?
    var subtitle: String?
    var cmsPath: String
    /**
     * Implementations such as News default this to -1 when no lead media is set.
     */
    var leadMediaId: Long
    /**
     * Nullable, so content without an on-demand URL is allowed.
     */
    var onDemandUrl: String?

}
