package com.torsano.remote.ads

import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.remote.dtos.CategoryDto
import com.torsano.remote.dtos.PageType

/** An ad that the integrating app supplies, as one page of an ad story. */
data class AdDto(
    val id: String,
    val title: String,
    val profilePictureUrl: String,
    val categories: List<CategoryDto>,
    val type: PageType,
    val url: String,
    val playcardUrl: String,
    val swipeUpUrl: String,
    val swipeUpText: String?,
    val actionType: ActionTypeDto,
    val playStoreBundleId: String,
    val showSwipeUpUi: Boolean,
    val duration: Int,
    val trackingPixels: List<TrackingPixel>,
)
