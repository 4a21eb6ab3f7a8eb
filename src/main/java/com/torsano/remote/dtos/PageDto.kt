/*
 * Carries one page as decoded from JSON by kotlinx.serialization, with its kind, media URLs,
 * swipe-up action and optional engagement and question references.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, url, showSwipeUpUi and skippable have no default, so JSON lacking any of them fails to
 * decode; the JSON key swipeUpType fills actionType.
 */
@Serializable
data class PageDto(
    val id: String,
    val type: PageType = PageType.EMPTY,
    val url: String,
    val shareMethod: ShareMethodDto? = null,
    val playcardUrl: String = "",
    val swipeUpUrl: String = "",
    val swipeUpText: String = "",
    val showSwipeUpUi: Boolean,
    val duration: Int = 0,
    val skippable: Boolean,
    val deepLink: String = "",
    val background: BackgroundDto = BackgroundDto.default,
    @SerialName("swipeUpType")
    val actionType: ActionTypeDto = ActionTypeDto.NONE,
    val playStoreBundleId: String = "",
    val engagementUnit: EngagementUnit? = null,
    val questionId: String? = null,
    val timestamp: String? = "",
)
