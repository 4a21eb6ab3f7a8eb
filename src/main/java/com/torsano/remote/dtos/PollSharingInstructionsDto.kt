/*
 * Four sharing-instruction texts, covering answered and unanswered polls and their email variants,
 * with value equality and hashing over all four strings.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so any subset may be absent when decoding.
 */
@Serializable
class PollSharingInstructionsDto(
    val unanswered: String = "",
    val answered: String = "",
    val emailUnanswered: String = "",
    val emailAnswered: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollSharingInstructionsDto) return false

        if (unanswered != other.unanswered) return false
        if (answered != other.answered) return false
        if (emailUnanswered != other.emailUnanswered) return false
        if (emailAnswered != other.emailAnswered) return false

        return true
    }

    /**
     * Combines the four hashes with multiplier 31 in the same order equals checks them.
     */
    override fun hashCode(): Int {
        var result = unanswered.hashCode()
        result = 31 * result + answered.hashCode()
        result = 31 * result + emailUnanswered.hashCode()
        result = 31 * result + emailAnswered.hashCode()
        return result
    }

    override fun toString(): String {
        return "PollSharingInstructionsDto(unanswered=$unanswered, answered=$answered, emailUnanswered=$emailUnanswered, emailAnswered=$emailAnswered)"
    }
}
