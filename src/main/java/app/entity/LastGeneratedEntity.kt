/*
 * Pairs a millisecond time with a GMT offset and a nullable label.
 */
package app.entity

data class LastGeneratedEntity(
    val millis: Long,
    val gmtOffset: Double,
    val label: String?
) {
    companion object {
        val LABELED = LastGeneratedEntity(
            millis = 12,
            gmtOffset = 0.0,
            label = "label"
        )
        /**
         * Label is empty rather than null, even though the type allows null.
         */
        val DEFAULT = LastGeneratedEntity(
            millis = -1,
            gmtOffset = -1.0,
            label = ""
        )
    }
}
