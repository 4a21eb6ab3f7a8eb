package com.pl.library.cms.content.database.models.quiz

/**
 * To define multiple [Settings] for each [Quiz], we define a join reference table
 */
data class SettingsJoin (
    var quizId: Long,
    var settingsId: Long
)
