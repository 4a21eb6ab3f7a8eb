package com.pl.rwc.predictor.domain.entity

/**
 * The head of a knockout stage's list: its title and what to do; [isError] when the pools' teams
 * could not be loaded (the header offers Retry), [isComplete] once every fixture is picked (Next).
 */
data class StageHeaderEntity(
    val title: String,
    val message: String,
    val isComplete: Boolean = false,
    val isError: Boolean = false,
)
