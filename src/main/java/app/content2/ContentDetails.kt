package app.content2

/** How much of each item the CMS returns: [value] is the `detail` query. */
enum class ContentDetails(val value: String) {
    Basic("BASIC"),
    Standard("STANDARD"),
    Detailed("DETAILED"),
}
