/*
 * Story is a parcelable story made of pages, built either from a StoryDto plus its already mapped
 * pages or from an AdDto as a one-page ad story. Derived values such as ad placement, category
 * names, page ids and the placeholder, spacer and read flags are recomputed from the fields on
 * each access. getFirstUnreadPage reads a snapshot of the read-status store to choose the entry
 * page. writeToParcel writes fields in a fixed order that CREATOR must read back in the same
 * order.
 */
package com.torsano.domain.entities.stories

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.torsano.domain.entities.Category
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.remote.ads.AdDto
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.StoryDto

import dm.AdPlacement

import java.util.UUID

import kn.ThumbnailsMapper

import lm.ReadStatusRepository
import lm.ReadStatusStore

import ri.uriFromString

import rl.StoryCreator

import ul.ThumbnailsFactory

@Keep
data class Story(
    val id: String,
    val title: String,
    val profilePictureUri: Uri,
    val readStatus: ReadStatus,
    val pageCount: Int,
    val isAd: Boolean = false,
    val timestamp: String = "",
    val thumbnails: Thumbnails,
    var pages: List<Page>,
    val categories: List<Category>,
    val adId: String? = null,
    val adIndex: Int? = null,
    val isLive: Boolean,
    val isClip: Boolean,
) : Parcelable {

    /**
     * Declared outside the constructor, so it is not written to the parcel and is ignored by
     * equals, hashCode and copy.
     */
    @Transient
    var shouldRequestAd = false

    /**
     * Only an ad story with exactly one page, such as one built from an AdDto, gets
     * BETWEEN_STORIES; an ad story with two pages or any non-ad story gets BETWEEN_PAGES.
     */
    val adPlacement: AdPlacement
        get() = when(isAd && pages.size == 1) {
            true -> AdPlacement.BETWEEN_STORIES
            else -> AdPlacement.BETWEEN_PAGES
        }

    val categoryNames: List<String>
        get() = categories.map { it.name }

    val pageIds: List<String>
        get() = pages.map { it.id }

    /**
     * The page to be shown first when going to a story.
     */
    internal fun getFirstUnreadPage(
        statusRepo: ReadStatusRepository
    ): Page? {
        // The cast throws ClassCastException if the repository is not a ReadStatusStore.
        val store = statusRepo as ReadStatusStore
        // Snapshot the read page ids while holding the store's lock
        val readPageIds = synchronized(store) { store.readPageIds.toSet() }
        // With pages a, b, c where a is read, this gives b, c and the result is b.
        val unreadPages = pages.filter { !readPageIds.contains(it.id) }
        // If every page is read, the search falls back to the full list and restarts at the first
        // page; the result is null only when pages is empty.
        val absoluteFirstPage = (unreadPages.ifEmpty { pages }).firstOrNull()
        return absoluteFirstPage
    }

    /**
     * Retrieves the page with the specified [id] from this story.
     */
    internal fun getPage(id: String): Page? {
        // Returns the first page with a matching id, or null when none matches.
        return pages.find { it.id == id }
    }

    /**
     * Indicates whether this [Story] is a placeholder for loading.
     */
    val isPlaceholder: Boolean
        get() = id.startsWith("placeholder", ignoreCase = true)

    /**
     * Indicates whether this [Story] is a placeholder for spacing in a list.
     */
    val isSpacer: Boolean
        get() = id.startsWith("STORY_SPACER_", ignoreCase = true)

    /**
     * Indicates whether this [Story] has been read.
     */
    val isRead: Boolean
        get() = readStatus == ReadStatus.READ

    /**
     * Creates a [Story] instance from an [AdDto].
     */
    constructor(adDto: AdDto) : this(
        id = adDto.id,
        title = adDto.title,
        profilePictureUri = adDto.profilePictureUrl.uriFromString,
        readStatus = ReadStatus.UNREAD,
        pageCount = 1,
        isAd = true,
        timestamp = "",
        thumbnails = ThumbnailsFactory.create(),
        pages = listOf(
            Page(adDto = adDto)
        ),
        categories = adDto.categories.map { it.toEntity() },
        adId = null,
        adIndex = null,
        isLive = false,
        isClip = false
    )

    /**
     * Creates a [Story] instance from a [StoryDto] and its [Page]s.
     */
    constructor(
        storyDto: StoryDto,
        pages: List<Page>,
    ) : this(
        id = storyDto.id,
        title = storyDto.title,
        profilePictureUri = storyDto.profilePictureUrl.uriFromString,
        readStatus = ReadStatus.UNREAD,
        pageCount = storyDto.pages.size,
        timestamp = storyDto.timestamp,
        thumbnails = ThumbnailsMapper.map(storyDto.thumbnails),
        pages = pages,
        categories = storyDto.categories.map { it.toEntity() },
        isLive = storyDto.isLive ?: false,
        isClip = false
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(title)
        writeParcelable(profilePictureUri, flags)
        // The enum is stored by name, so reading it back depends on the same constant names.
        writeString(readStatus.name)
        writeInt(pageCount)
        // Booleans are written as the ints 1 or 0.
        writeInt(if (isAd) 1 else 0)
        writeString(timestamp)
        thumbnails.writeToParcel(out, flags)
        // Writing the count first tells the reader how many pages follow; categories use the same
        // size prefix.
        writeInt(pages.size)
        pages.forEach { it.writeToParcel(this, flags) }
        writeInt(categories.size)
        categories.forEach { it.writeToParcel(this, flags) }
        // adId may be null, which writeString accepts.
        writeString(adId)

        // A presence flag comes before the value: adIndex 3 is written as 1 then 3, and null is
        // written as a single 0.
        when (adIndex) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(adIndex)
            }
        }

        writeInt(if (isLive) 1 else 0)
        writeInt(if (isClip) 1 else 0)
    }

    /**
     * EMPTY gets one random id when the class is initialised, while SPACER's getter makes a copy
     * with a new random id on every access.
     */
    @Keep
    companion object {
        /**
         * An empty [Story] with default values.
         */
        val EMPTY: Story = Story(
            id = UUID.randomUUID().toString(),
            title = "",
            profilePictureUri = Uri.EMPTY,
            readStatus = ReadStatus.UNREAD,
            pageCount = 0,
            isAd = false,
            timestamp = "",
            thumbnails = Thumbnails.EMPTY,
            pages = emptyList(),
            categories = emptyList(),
            adId = null,
            adIndex = null,
            isLive = false,
            isClip = false
        )

         /**
          * Creates a spacer [Story] with a unique identifier.
          */
        val SPACER: Story
            get() = EMPTY.copy(id = "STORY_SPACER_${UUID.randomUUID()}")

        /**
         * Generates a list of placeholder [Story] objects for loading UI.
         */
        internal fun placeholders(
            count: Int
        ): List<Story> {
            // Builds ids "placeholder 0", "placeholder 1" and so on, which match the isPlaceholder
            // prefix; a count of zero or less gives an empty list.
            return (0 until count).map {
                // Each copy keeps EMPTY's other fields, including its empty page list.
                Story.EMPTY.copy(id = "placeholder $it")
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Story> = StoryCreator()
    }
}
