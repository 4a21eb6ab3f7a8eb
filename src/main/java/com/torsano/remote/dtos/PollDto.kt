/*
 * Poll payload decoded by kotlinx.serialization, with hand-written value equality over all seven
 * properties so two polls with identical content compare equal. Only sideBySideLayout has a
 * default; every other field must be present in the input.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PollDto(
    val sideBySideLayout: Boolean = false,
    val backgroundUrl: String,
    val backgroundVideoUrl: String,
    val engagementUnitId: String,
    val question: String,
    val answers: List<AnswersItemDto>,
    @SerialName("id")
    val pollId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollDto) return false

        // The cheap boolean check runs first; answers is compared as lists, element by element.
        if (sideBySideLayout != other.sideBySideLayout) return false
        if (backgroundUrl != other.backgroundUrl) return false
        if (backgroundVideoUrl != other.backgroundVideoUrl) return false
        if (engagementUnitId != other.engagementUnitId) return false
        if (question != other.question) return false
        if (answers != other.answers) return false
        if (pollId != other.pollId) return false

        return true
    }

    /**
     * Folds the fields in the same order equals checks them, using multiplier 31 and seeding 1
     * when sideBySideLayout is true, so equal polls always hash alike.
     */
    override fun hashCode(): Int {
        var result = if (sideBySideLayout) 1 else 0
        result = 31 * result + backgroundUrl.hashCode()
        result = 31 * result + backgroundVideoUrl.hashCode()
        result = 31 * result + engagementUnitId.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + answers.hashCode()
        result = 31 * result + pollId.hashCode()
        return result
    }

    /**
     * Labels the last field id, its serialized name, rather than pollId.
     */
    override fun toString(): String {
        return "PollDto(sideBySideLayout=$sideBySideLayout, backgroundUrl=$backgroundUrl, backgroundVideoUrl=$backgroundVideoUrl, engagementUnitId=$engagementUnitId, question=$question, answers=$answers, id=$pollId)"
    }
}
