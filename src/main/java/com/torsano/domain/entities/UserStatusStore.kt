/*
 * Serializable snapshot of a user's read pages, poll answers and quiz answers, stamped with a
 * format version.
 */
package com.torsano.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserStatusStore(
    val version: Int = VERSION,
    val readPagesStore: Set<String>,
    @SerialName("answerStore")
    val pollAnswerStore: Set<String>,
    @SerialName("quizAnswerStore")
    val quizAnswerStore: Map<String, String?>?
) {
    companion object {
        const val VERSION = 2
        val DEFAULT = UserStatusStore(
            version = VERSION,
            readPagesStore = emptySet(),
            pollAnswerStore = emptySet(),
            quizAnswerStore = emptyMap()
        )
    }
}
