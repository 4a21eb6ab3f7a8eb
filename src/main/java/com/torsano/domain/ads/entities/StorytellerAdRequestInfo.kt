/*
 * Models two kinds of ad request, clips by collection and stories by placement, each carrying an
 * ItemInfo that the sealed base exposes.
 */
package com.torsano.domain.ads.entities

import androidx.annotation.Keep
import com.torsano.domain.entities.Category

@Keep
sealed class StorytellerAdRequestInfo(open val itemInfo: ItemInfo) {
    @Keep
    data class ClipsAdRequestInfo(val collection: String, override val itemInfo: ItemInfo) :
        StorytellerAdRequestInfo(itemInfo)

    @Keep
    data class StoriesAdRequestInfo(
        val placement: String,
        val categories: List<String>,
        override val itemInfo: ItemInfo,
    ) : StorytellerAdRequestInfo(itemInfo)

    @Keep
    data class ItemInfo(val id: String, val categories: List<Category>)
}
