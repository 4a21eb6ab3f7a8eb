/*
 * Serializable record of a user's activity: read pages, poll answers, likes and trivia quiz
 * answers, each list nullable when missing.
 */
package com.torsano.data.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property clipLikes is bound to the JSON key Likes, so renaming either side alone breaks
 * decoding.
 */
@Serializable
internal data class UserActivityDto(
    @SerialName("ReadPages")
    val readPages: List<String>?,
    @SerialName("PollAnswers")
    val pollAnswers: List<String>?,
    @SerialName("Likes")
    val clipLikes: List<String>?,
    @SerialName("TriviaQuizAnswers")
    val quizAnswers: List<TriviaQuizAnswers>?
)
