package app.nam

/**
 * Properties are strings and may be null; keys are plain strings.
 */
data class NamWidgetEntity(
    val title: String,
    val identifier: String,
    val properties: Map<String, String?>
)
