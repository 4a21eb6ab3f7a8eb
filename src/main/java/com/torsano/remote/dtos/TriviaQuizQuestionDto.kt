/*
 * Serializable quiz question nesting answer DTOs; id is its only non-nullable field.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class TriviaQuizQuestionDto(
    val id: String,
    val duration: Long?,
    val question: String?,
    val sortOrder: Int?,
    val answers: List<TriviaQuizAnswerDto>?
)
