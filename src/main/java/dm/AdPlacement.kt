package dm

/** Where an ad story is shown: as a story of its own, or as a page inside a story. */
enum class AdPlacement { BETWEEN_STORIES, BETWEEN_PAGES }
