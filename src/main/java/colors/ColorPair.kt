package colors

/** A text and a background colour ("#RRGGBB"), as the consent kit's TV views are styled with. */
class ColorPair {
    @JvmField
    var textColor: String? = null

    @JvmField
    var backgroundColor: String? = null
}
