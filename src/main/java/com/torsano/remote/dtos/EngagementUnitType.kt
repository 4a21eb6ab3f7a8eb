/*
 * Engagement unit kinds, each mapped by SerialName to its wire string.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EngagementUnitType {
    @SerialName("poll")
    POLL,
    @SerialName("none")
    NONE,
    /**
     * QUIZ is read and written as triviaQuiz, not as its constant name.
     */
    @SerialName("triviaQuiz")
    QUIZ
}
