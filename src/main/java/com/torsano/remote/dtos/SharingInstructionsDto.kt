/*
 * Groups sharing instruction texts by content kind; absent keys decode to empty strings or default
 * nested objects.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharingInstructionsDto(
    val `default`: String = "",
    val email: String = "",
    val poll: PollSharingInstructionsDto = PollSharingInstructionsDto(),
    @SerialName("triviaQuiz")
    val quiz:  String = "",
    val clips:  ClipSharingInstructionsDto = ClipSharingInstructionsDto(),
)
