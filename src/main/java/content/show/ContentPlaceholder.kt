package content.show

/** The content of a placeholder item (an ad still loading): nothing to show or play of its own. */
object ContentPlaceholder : PlayableItem.Content()
