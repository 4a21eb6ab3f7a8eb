package app.dispatch

/**
 * Small holders that R8 merged into one class, told apart by [type]: [value] is what one holds
 * (the screen that a fetch result or a released audio track's follow-up goes to, the context a
 * vendor-details screen reads its settings from), [titleProperty] the title text of a vendor
 * list's header (type 28).
 */
class ConfigHolder(@JvmField var value: Any?, @JvmField val type: Int) {
    constructor(type: Int) : this(null, type)

    @JvmField
    var titleProperty: Any? = null
}
