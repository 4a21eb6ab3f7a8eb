/*
 * Lists the page kinds, each read from and written to JSON by the string in its SerialName, which
 * label repeats.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PageType(val label: String) {
    @SerialName("image")
    IMAGE("image"),

    @SerialName("video")
    VIDEO("video"),

    @SerialName("poll")
    POLL("poll"),

    /**
     * The JSON value triviaQuiz maps to the constant QUIZ, not a same-named one.
     */
    @SerialName("triviaQuiz")
    QUIZ("triviaQuiz"),

    @SerialName("empty")
    EMPTY("empty")
}
