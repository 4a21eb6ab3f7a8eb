/*
 * Models one user-interaction or playback event as a single flat record that kotlinx.serialization
 * turns into JSON and back. Only the event kind is required. Every other property is optional and
 * stays null unless that kind of event supplies it, so one class carries story, page, clip, ad,
 * poll, quiz, share and category events alike. Properties marked @Transient never reach the JSON
 * and take their defaults again on decode. The nested enum names each event kind twice: once
 * through @SerialName for the serializer, and once through serializedValue for the string lookup
 * in its companion.
 */
package com.torsano.domain.entities

import android.view.View
import androidx.annotation.Keep
import events.ActivityEvent
import ids.IdGenerator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
data class UserActivity(
    @Transient internal val id: Long = IdGenerator.nextId(),
    @SerialName("activityItemType") internal val type: EventType,
    @SerialName("externalId") internal val externalId: String? = null,
    @SerialName("adView") @Transient val adView: View? = null,
    @SerialName("storyId") val storyId: String? = null,
    @SerialName("storyIndex") val storyIndex: Int? = null,
    @SerialName("storyTitle") val storyTitle: String? = null,
    @SerialName("storyReadStatus") val storyReadStatus: String? = null,
    @SerialName("storyPageCount") val storyPageCount: Int? = null,
    @SerialName("clipId") val clipId: String? = null,
    @SerialName("clipTitle") val clipTitle: String? = null,
    @SerialName("clipIndex") val clipIndex: Int? = null,
    @SerialName("clipHasAction") val clipHasAction: Boolean? = null,
    @SerialName("clipActionUrl") val clipActionUrl: String? = null,
    @SerialName("clipActionText") val clipActionText: String? = null,
    @SerialName("clipsViewed") val clipsViewed: Int? = null,
    @SerialName("loopsViewed") val loopsViewed: Int? = null,
    @SerialName("pageId") val pageId: String? = null,
    @SerialName("pageType") val pageType: String? = null,
    @SerialName("pageIndex") val pageIndex: Int? = null,
    @SerialName("pageHasAction") val pageHasAction: Boolean? = null,
    @SerialName("pageActionText") val pageActionText: String? = null,
    @SerialName("pageActionUrl") val pageActionUrl: String? = null,
    @SerialName("pagesViewedCount") val pagesViewedCount: Int? = null,
    @SerialName("contentLength") val contentLength: Long? = null,
    @SerialName("storyPlaybackMode") val storyPlaybackMode: String? = null,
    @SerialName("openedReason") val openedReason: String? = null,
    @SerialName("dismissedReason") val dismissedReason: String? = null,
    @SerialName("isInitialBuffering") val isInitialBuffering: Boolean? = null,
    @SerialName("timeSinceBufferingBegan") val timeSinceBufferingBegan: Long? = null,
    @SerialName("durationViewed") val durationViewed: Float? = null,
    @SerialName("adId") val adId: String? = null,
    @SerialName("advertiserName") val advertiserName: String? = null,
    @SerialName("adType") val adType: String? = null,
    @SerialName("adPlacement") val adPlacement: String? = null,
    @SerialName("pollAnswerId") val pollAnswerId: String? = null,
    @SerialName("triviaQuizAnswerId") val triviaQuizAnswerId: String? = null,
    @SerialName("triviaQuizId") val triviaQuizId: String? = null,
    @SerialName("triviaQuizQuestionId") val triviaQuizQuestionId: String? = null,
    @SerialName("triviaQuizTitle") val triviaQuizTitle: String? = null,
    @SerialName("triviaQuizScore") val triviaQuizScore: Int? = null,
    @SerialName("shareMethod") val shareMethod: String? = null,
    @SerialName("categories") val categories: List<String>? = null,
    @SerialName("collection") val collection: String? = null,
    @SerialName("currentCategory") val currentCategory: Category? = null,
    @SerialName("categoryId") val categoryId: String? = null,
    @SerialName("categoryName") val categoryName: String? = null,
    @SerialName("categoryDetails") val categoryDetails: List<Category>? = null,
    @SerialName("excludeFromAnalytics") val excludeFromAnalytics: Boolean = false,
    @SerialName("player") @Transient val player: Any? = null,
) : ActivityEvent {

    // Lists the event kinds. The @SerialName on each constant is what the serializer writes for
    // activityItemType and expects when reading it back. A string that matches no @SerialName
    // makes decoding fail rather than fall back to a constant.
    @Serializable
    @Keep
    enum class EventType(val serializedValue: String) {
        @SerialName("")
        UNKNOWN(""),

        @SerialName("unsupported")
        UNSUPPORTED("unsupported"),

        @SerialName("openedStory")
        OPENED_STORY("openedStory"),

        @SerialName("dismissedStory")
        DISMISSED_STORY("dismissedStory"),

        @SerialName("skippedStory")
        SKIPPED_STORY("skippedStory"),

        @SerialName("skippedPage")
        SKIPPED_PAGE("skippedPage"),

        @SerialName("completedPage")
        COMPLETED_PAGE("completedPage"),

        @SerialName("completedStory")
        COMPLETED_STORY("completedStory"),

        @SerialName("openedPage")
        OPENED_PAGE("openedPage"),

        @SerialName("shareSuccess")
        SHARE_SUCCESS("shareSuccess"),

        @SerialName("previousPage")
        PREVIOUS_PAGE("previousPage"),

        @SerialName("previousStory")
        PREVIOUS_STORY("previousStory"),

        @SerialName("readyToPlay")
        VIDEO_READY("readyToPlay"),

        @SerialName("mediaStarted")
        VIDEO_STARTED("mediaStarted"),

        @SerialName("bufferingStarted")
        VIDEO_BUFFERING("bufferingStarted"),

        @SerialName("bufferingEnded")
        VIDEO_BUFFERING_END("bufferingEnded"),

        @SerialName("onCurrentVideoPlayerChanged")
        VIDEO_CURRENT_PLAYER_CHANGED("onCurrentVideoPlayerChanged"),

        @SerialName("openedAd")
        OPENED_AD("openedAd"),

        @SerialName("dismissedAd")
        DISMISSED_AD("dismissedAd"),

        @SerialName("skippedAd")
        SKIPPED_AD("skippedAd"),

        @SerialName("adActionButtonTapped")
        AD_ACTION_BUTTON_TAPPED("adActionButtonTapped"),

        @SerialName("pausedAdPage")
        PAUSED_AD_PAGE("pausedAdPage"),

        @SerialName("resumedAdPage")
        RESUMED_AD_PAGE("resumedAdPage"),

        @SerialName("viewedAdPageFirstQuartile")
        AD_PAGE_FIRST_QUARTER("viewedAdPageFirstQuartile"),

        @SerialName("viewedAdPageMidpoint")
        AD_PAGE_MID("viewedAdPageMidpoint"),

        @SerialName("viewedAdPageThirdQuartile")
        AD_PAGE_THIRD("viewedAdPageThirdQuartile"),

        @SerialName("viewedAdPageComplete")
        AD_PAGE_COMPLETE("viewedAdPageComplete"),

        @SerialName("finishedAd")
        FINISHED_AD("finishedAd"),

        @SerialName("votedPoll")
        VOTED_POLL("votedPoll"),

        @SerialName("triviaQuizQuestionAnswered")
        QUIZ_QUESTION_ANSWER("triviaQuizQuestionAnswered"),

        @SerialName("triviaQuizCompleted")
        QUIZ_COMPLETED("triviaQuizCompleted"),

        @SerialName("openedClip")
        OPENED_CLIP("openedClip"),

        @SerialName("pausedClip")
        PAUSED_CLIP("pausedClip"),

        @SerialName("resumedClip")
        RESUMED_CLIP("resumedClip"),

        @SerialName("completedLoop")
        COMPLETED_LOOP("completedLoop"),

        @SerialName("nextClip")
        NEXT_CLIP("nextClip"),

        @SerialName("nextCategory")
        OPENED_CATEGORY("openedCategory"),

        @SerialName("previousCategory")
        DISMISSED_CATEGORY("dismissedCategory"),

        @SerialName("previousClip")
        PREVIOUS_CLIP("previousClip"),

        @SerialName("shareButtonTapped")
        SHARE_BUTTON_TAPPED("shareButtonTapped"),

        @SerialName("dismissedClip")
        DISMISSED_CLIP("dismissedClip"),

        @SerialName("finishedClip")
        FINISHED_CLIP("finishedClip"),

        @SerialName("actionButtonTapped")
        ACTION_BUTTON_TAPPED("actionButtonTapped"),

        @SerialName("likedClip")
        LIKED_CLIP("likedClip"),

        @SerialName("unlikedClip")
        UNLIKED_CLIP("unlikedClip"),

        /**
         * The semicolon closes the constant list, which Kotlin requires here because the enum goes
         * on to declare a companion object.
         */
        ;

        @Keep
        companion object {
            /**
             * Lets callers write EventType("mediaStarted") to map a raw string to its constant,
             * here VIDEO_STARTED. The match is exact and case-sensitive, so "MediaStarted" finds
             * nothing. An unmatched string returns null rather than UNKNOWN or UNSUPPORTED, which
             * leaves the fallback to the caller.
             */
            operator fun invoke(findValue: String): EventType? {
                // values() builds a fresh array and find walks it in declaration order, returning
                // the first constant whose serializedValue equals the argument, so each call scans
                // the constants linearly.
                return values().find { it.serializedValue == findValue }
            }
        }
    }

}
