package app.content

/** A block drawn over its settings' colour overrides: the first of them that parses tints its text and icons. */
interface ContentHolder {
    val colorOverrides: List<*>
}
