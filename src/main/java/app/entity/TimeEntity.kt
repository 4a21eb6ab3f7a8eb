/*
 * Holds an instant in millis with its GMT offset and display label.
 */
package app.entity

data class TimeEntity(
    val millis: Long,
    val gmtOffset: Float,
    val label: String
) {
    companion object {
        val EMPTY = TimeEntity(
            millis = -1,
            gmtOffset = -1f,
            label = "",
        )
    }
}
