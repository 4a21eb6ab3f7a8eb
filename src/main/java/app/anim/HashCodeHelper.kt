package app.anim

/** The step of a generated hashCode: the running hash plus the next field's hash, times the factor. */
object HashCodeHelper {
    @JvmStatic
    fun combine(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor
}
