/*
 * Type and subtype pair; EMPTY sets both to empty strings.
 */
package app.entity

data class EventPhaseIdEntity(val type: String, val subType: String) {
    companion object {
        val EMPTY = EventPhaseIdEntity("", "")
    }
}
