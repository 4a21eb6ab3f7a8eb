package app.nam

/**
 * Properties may hold null values; keys are plain strings.
 */
data class NamWidgetEntity(
    val title: String,
    val identifier: String,
    val properties: Map<String, Any?>
)
