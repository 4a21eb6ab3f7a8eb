package dm

/** Where an ad story is shown: as a story of its own, or as a page inside a story. */
enum class AdPlacement(val serializedValue: String) { BETWEEN_STORIES("betweenStories"), BETWEEN_PAGES("betweenPages") }
