/*
 * Seconds-and-label pair; DEFAULT and the no-argument constructor both give -1 and an empty label,
 * so they compare equal.
 */
package app.entity

data class ClockEntity(val secs: Int, val label: String){
    companion object {
        val DEFAULT = ClockEntity(-1, "")
    }

    constructor() : this(secs = -1, label = "")

}
