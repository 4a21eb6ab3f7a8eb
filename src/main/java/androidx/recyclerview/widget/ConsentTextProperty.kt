package androidx.recyclerview.widget

/**
 * The consent kit's text property: [g] the text, [e] its colour,
 * [f] whether it shows ("true"/"false"). [kind] is the form the parser builds it in.
 */
class ConsentTextProperty(@JvmField val kind: Int) {
    @JvmField
    var e: String? = null

    @JvmField
    var f: String? = null

    @JvmField
    var g: String? = null
}
