/*
 * Declares a content item's fields as abstract properties that subclasses must supply; they may
 * also override the constructor's tags and related lists.
 */
package app.content5

abstract class ContentItem(open val tags: List<*>, open val related: List<*>) {
    abstract val description: String

    abstract val displayTags: List<*>

    abstract val id: Long

    abstract val leadMediaUrl: String

    abstract val references: List<*>

    abstract val timeStamp: String

    abstract val title: String
}
