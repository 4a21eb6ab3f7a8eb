package fetch

/** Whether a list load starts again from its first page or asks for the next one. */
enum class FetchType { REFRESH, NEXT_PAGE }
