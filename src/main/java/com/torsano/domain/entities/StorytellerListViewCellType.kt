package com.torsano.domain.entities

/** The shape of the cells of a list of stories or clips. */
enum class StorytellerListViewCellType {
    SQUARE,
    ROUND
}
