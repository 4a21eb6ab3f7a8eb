/*
 * Pairs a name's initials with its display form; DEFAULT blanks both.
 */
package app.entity

data class NameEntity(
    val initials: String,
    val display: String
) {
    companion object {
        val DEFAULT = NameEntity(
            initials = "",
            display = ""
        )
    }
}
