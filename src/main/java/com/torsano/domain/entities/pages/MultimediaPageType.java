/*
 * Names the kinds of multimedia page, each with the fixed string returned by getSerializedValue.
 */
package com.torsano.domain.entities.pages;

import androidx.annotation.Keep;

@Keep
public enum MultimediaPageType {
    IMAGE_OR_VIDEO("image_or_video"),
    POLL("poll"),
    /**
     * QUIZ serializes as triviaQuiz, not quiz.
     */
    QUIZ("triviaQuiz"),
    EMPTY("empty");

    private final String serializedValue;

    MultimediaPageType(String serializedValue) {
        this.serializedValue = serializedValue;
    }

    public final String getSerializedValue() {
        return serializedValue;
    }
}
