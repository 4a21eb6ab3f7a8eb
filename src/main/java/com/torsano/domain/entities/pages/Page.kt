/*
 * Page is a parcelable model of one story page, built from an ad DTO or from a page DTO, with an
 * optional quiz or poll. Every constructor fills the primary constructor and sets readStatus to
 * UNREAD. The companion adds type checks and an EMPTY instance. writeToParcel writes the fields in
 * a fixed order and CREATOR hands reading to PageCreator, so the read and write orders must match.
 */
package com.torsano.domain.entities.pages

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.remote.ads.AdDto
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.PageDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.ShareMethodDto
import jl.PageCreator
import poll.Poll
import ri.uriFromString

@Keep
data class Page(
    val id: String,
    val storyId: String,
    val type: PageType,
    val uri: Uri,
    val playCardUri: Uri,
    val swipeUpUrl: String,
    val swipeUpText: String,
    val actionType: ActionTypeDto = ActionTypeDto.WEB,
    val playStoreId: String,
    val showSwipeUpUi: Boolean,
    val duration: Int,
    val readStatus: ReadStatus,
    val isSkippable: Boolean,
    val isAd: Boolean = false,
    val deepLink: String = "",
    val shareMethod: ShareMethodDto? = ShareMethodDto.MEDIA,
    val trackingPixels: List<TrackingPixel> = emptyList(),
    val engagementData: EngagementData = EngagementData(),
    val timestamp: String = "",
    val adId: String = ""
) : Parcelable {

    /**
     * These three var fields sit outside the primary constructor, so the data class equals,
     * hashCode and copy ignore them, and writeToParcel never writes them, so their values do not
     * survive a parcel round trip.
     */
    @Transient
    var originalIndex: Int = 0

    @Transient
    var shouldRequestAd: Boolean = false

    @Transient
    var advertiserName: String = ""

    /**
     * Computed once at construction from actionType, so it is false only for NONE. As a body
     * property it is also left out of equals and copy.
     */
    val hasAction = actionType != ActionTypeDto.NONE

    /**
     * For ads, storyId reuses the ad id, a null swipeUpText becomes an empty string, and the page
     * is always skippable. deepLink, shareMethod (MEDIA), engagementData, timestamp and adId keep
     * their defaults.
     */
    constructor(
        adDto: AdDto
    ) : this(
        id = adDto.id,
        storyId = adDto.id,
        type = adDto.type,
        uri = adDto.url.uriFromString(),
        playCardUri = adDto.playcardUrl.uriFromString(),
        swipeUpUrl = adDto.swipeUpUrl,
        swipeUpText = adDto.swipeUpText.orEmpty(),
        actionType = adDto.actionType,
        playStoreId = adDto.playStoreBundleId,
        showSwipeUpUi = adDto.showSwipeUpUi,
        duration = adDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = true,
        isAd = true,
        trackingPixels = adDto.trackingPixels
    )

    /**
     * The DTO's own shareMethod wins, and the caller's value is used only when the DTO's is null.
     * A null timestamp becomes an empty string, and engagementData stays at its default.
     */
    constructor(
        pageDto: PageDto,
        storyId: String,
        shareMethod: ShareMethodDto
    ) : this(
        id = pageDto.id,
        storyId = storyId,
        type = pageDto.type,
        uri = pageDto.url.uriFromString(),
        playCardUri = pageDto.playcardUrl.uriFromString(),
        swipeUpUrl = pageDto.swipeUpUrl,
        swipeUpText = pageDto.swipeUpText,
        actionType = pageDto.actionType,
        playStoreId = pageDto.playStoreBundleId,
        showSwipeUpUi = pageDto.showSwipeUpUi,
        duration = pageDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = pageDto.skippable,
        isAd = false,
        deepLink = pageDto.deepLink,
        shareMethod = pageDto.shareMethod ?: shareMethod,
        timestamp = pageDto.timestamp.orEmpty()
    )

    /**
     * Same mapping as the plain page constructor, except that engagementData carries the quiz.
     */
    constructor(
        pageDto: PageDto,
        storyId: String,
        shareMethod: ShareMethodDto,
        quiz: Quiz
    ) : this(
        id = pageDto.id,
        storyId = storyId,
        type = pageDto.type,
        uri = pageDto.url.uriFromString(),
        playCardUri = pageDto.playcardUrl.uriFromString(),
        swipeUpUrl = pageDto.swipeUpUrl,
        swipeUpText = pageDto.swipeUpText,
        actionType = pageDto.actionType,
        playStoreId = pageDto.playStoreBundleId,
        showSwipeUpUi = pageDto.showSwipeUpUi,
        duration = pageDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = pageDto.skippable,
        isAd = false,
        deepLink = pageDto.deepLink,
        shareMethod = pageDto.shareMethod ?: shareMethod,
        engagementData = EngagementData(quiz = quiz),
        timestamp = pageDto.timestamp.orEmpty()
    )

    /**
     * Same mapping as the plain page constructor, except that engagementData carries the poll.
     */
    constructor(
        pageDto: PageDto,
        storyId: String,
        shareMethod: ShareMethodDto,
        pollData: Poll
    ) : this(
        id = pageDto.id,
        storyId = storyId,
        type = pageDto.type,
        uri = pageDto.url.uriFromString(),
        playCardUri = pageDto.playcardUrl.uriFromString(),
        swipeUpUrl = pageDto.swipeUpUrl,
        swipeUpText = pageDto.swipeUpText,
        actionType = pageDto.actionType,
        playStoreId = pageDto.playStoreBundleId,
        showSwipeUpUi = pageDto.showSwipeUpUi,
        duration = pageDto.duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = pageDto.skippable,
        isAd = false,
        deepLink = pageDto.deepLink,
        shareMethod = pageDto.shareMethod ?: shareMethod,
        engagementData = EngagementData(poll = pollData),
        timestamp = pageDto.timestamp.orEmpty()
    )

    @Keep
    companion object {
        fun Page.isPoll(): Boolean = type == PageType.POLL

        fun Page.isQuiz(): Boolean = type == PageType.QUIZ

        fun Page.isImage(): Boolean = type == PageType.IMAGE

        fun Page.isVideo(): Boolean = type == PageType.VIDEO

        // && binds tighter than ||, so this is true for any video page, or for a poll whose
        // imageUri is not Uri.EMPTY. A poll with Uri.EMPTY as its image gives false.
        fun Page.containsVideo() =
            isVideo() || isPoll() && engagementData.poll.imageUri != Uri.EMPTY

        // A stand-alone page with type EMPTY, empty strings and URIs, and duration -1.
        internal val EMPTY = Page(
            id = "",
            storyId = "",
            type = PageType.EMPTY,
            uri = Uri.EMPTY,
            playCardUri = Uri.EMPTY,
            swipeUpUrl = "",
            swipeUpText = "",
            actionType = ActionTypeDto.WEB,
            playStoreId = "",
            showSwipeUpUi = false,
            duration = -1,
            readStatus = ReadStatus.UNREAD,
            isSkippable = true
        )

        // @JvmField exposes CREATOR as a static field, where the Android Parcelable lookup expects
        // it.
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = PageCreator()
    }

    /**
     * The when is used as a return value with no else branch, so it must cover every PageType
     * entry. A new entry will not compile until it is mapped here. IMAGE and VIDEO both map to
     * IMAGE_OR_VIDEO.
     */
    fun getMultimediaPageType(): MultimediaPageType {
        return when (type) {
            PageType.IMAGE,
            PageType.VIDEO -> MultimediaPageType.IMAGE_OR_VIDEO
            PageType.POLL -> MultimediaPageType.POLL
            PageType.QUIZ -> MultimediaPageType.QUIZ
            PageType.EMPTY -> MultimediaPageType.EMPTY
        }
    }

    override fun describeContents() = 0

    /**
     * Enums are written by name and booleans as 1 or 0, so renaming an enum entry breaks reading
     * parcels that hold the old name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(storyId)
        writeString(type.name)
        writeParcelable(uri, flags)
        writeParcelable(playCardUri, flags)
        writeString(swipeUpUrl)
        writeString(swipeUpText)
        writeString(actionType.name)
        writeString(playStoreId)
        writeInt(if (showSwipeUpUi) 1 else 0)
        writeInt(duration)
        writeString(readStatus.name)
        writeInt(if (isSkippable) 1 else 0)
        writeInt(if (isAd) 1 else 0)
        writeString(deepLink)

        // The nullable shareMethod is written as a presence flag, followed by its name only when
        // the flag is 1.
        if (shareMethod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(shareMethod.name)
        }
        // The count comes first so the reader knows how many pixel records follow. Each pixel then
        // writes itself inline.
        writeInt(trackingPixels.size)
        trackingPixels.forEach { trackingPixel ->
            trackingPixel.writeToParcel(out, flags)
        }
        // engagementData and then the two trailing strings go last, so the reader must take them
        // in this same order.
        engagementData.writeToParcel(out, flags)
        writeString(timestamp)
        writeString(adId)
    }
}
