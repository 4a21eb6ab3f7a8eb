/*
 * Serializable answer option; id is its only non-nullable field.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class TriviaQuizAnswerDto(
    val id: String,
    val isCorrect: Boolean?,
    val sortOrder: Int?,
    val answer: String?
)
