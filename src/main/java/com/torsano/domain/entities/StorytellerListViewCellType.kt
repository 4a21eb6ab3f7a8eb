package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
enum class StorytellerListViewCellType(val value: Int) {
    ROUND(0),
    SQUARE(1);

    @Keep
    companion object {
        /**
         * This is not declared operator, so it must be called as invoke(...). Any unmatched value,
         * such as 5, falls back to SQUARE.
         */
        fun invoke(value: Int): StorytellerListViewCellType =
            StorytellerListViewCellType.values().firstOrNull { it.value == value } ?: SQUARE
    }
}
