/*
 * Serializable quiz nesting question DTOs; id is its only non-nullable field.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class TriviaQuizDto(
    val id: String,
    val engagementUnitId: String?,
    val title: String?,
    val questions: List<TriviaQuizQuestionDto>?
)
