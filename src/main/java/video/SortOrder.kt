package video

/** The order the CMS lists videos in, by date; [value] is its `sort` parameter. */
enum class SortOrder(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc"),
}
