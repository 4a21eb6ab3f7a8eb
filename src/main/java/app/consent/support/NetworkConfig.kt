package app.consent.support

/**
 * One class under which the shrinker merged small holders; [kind] tells the caller's role. The
 * view-model factories (kind 24) hand on the activity's component in [first] and its view-model
 * factory in [second]; the remote settings keep their change [listeners] here, told by
 * [notifyChanged].
 */
class NetworkConfig @JvmOverloads constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any? = null,
    @JvmField val second: Any? = null,
) {
    /** A holder with one flag byte (the HTTP source's kind 29). */
    constructor(kind: Int, flag: Byte) : this(kind, flag, null)

    /** The change listeners of the settings registry (a LinkedHashSet, as its callers cast it). */
    @JvmField
    val listeners: MutableSet<Any?> = LinkedHashSet()

    /** Tells each listener added so far that the settings changed (callers hold this monitor). */
    fun notifyChanged() {
        for (listener in listeners.toList()) {
            (listener as? Runnable)?.run()
        }
    }
}
