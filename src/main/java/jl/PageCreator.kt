/*
 * Rebuilds a Page from a Parcel by reading every field in one fixed sequence. A Parcel carries no
 * field names, so this sequence must match the writer's exactly.
 */
package jl

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.pages.EngagementData
import com.torsano.domain.entities.pages.Page
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.ShareMethodDto

/** Reads a Page in the order Page.writeToParcel writes it. */
class PageCreator : Parcelable.Creator<Page> {
    override fun createFromParcel(source: Parcel): Page = with(source) {
        // Named arguments are evaluated in the order written, so each read takes the next value.
        // Strings must be non-null and enum names must match a constant, or valueOf throws.
        // Booleans are ints, where only 1 is true. shareMethod is preceded by a presence int, and
        // 0 means null with no string following. trackingPixels is a count followed by that many
        // pixels read from the same parcel.
        Page(
            id = readString()!!,
            storyId = readString()!!,
            type = PageType.valueOf(readString()!!),
            uri = readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
            playCardUri = readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
            swipeUpUrl = readString()!!,
            swipeUpText = readString()!!,
            actionType = ActionTypeDto.valueOf(readString()!!),
            playStoreId = readString()!!,
            showSwipeUpUi = readInt() == 1,
            duration = readInt(),
            readStatus = ReadStatus.valueOf(readString()!!),
            isSkippable = readInt() == 1,
            isAd = readInt() == 1,
            deepLink = readString()!!,
            shareMethod = if (readInt() == 0) null else ShareMethodDto.valueOf(readString()!!),
            trackingPixels = List(readInt()) { TrackingPixel.CREATOR.createFromParcel(source) },
            engagementData = EngagementData.CREATOR.createFromParcel(source),
            timestamp = readString()!!,
            adId = readString()!!,
        )
    }

    /**
     * Every slot starts null.
     */
    override fun newArray(size: Int) = arrayOfNulls<Page>(size)
}
