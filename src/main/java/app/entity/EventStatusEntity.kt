/*
 * Pairs an integer id with a name; DEFAULT uses id -1 and an empty name.
 */
package app.entity

data class EventStatusEntity(val id: Int, val name: String) {
    companion object {
        val DEFAULT = EventStatusEntity(-1, "")
    }
}
