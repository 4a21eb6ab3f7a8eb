package app.screen

import app.locale.Language

/**
 * All three fields are required, unlike the nullable screen models.
 */
data class GetScreenQuery(
    val id: String,
    val identifier: String,
    val language: Language
)
