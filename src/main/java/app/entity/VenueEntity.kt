/*
 * Identifies a venue by id, altId, name, city and country, all strings; DEFAULT leaves each one
 * empty.
 */
package app.entity

data class VenueEntity(
    val id: String,
    val altId: String,
    val name: String,
    val city: String,
    val country: String
) {
    companion object {
        val DEFAULT = VenueEntity(
            id = "",
            altId = "",
            name = "",
            city = "",
            country = ""
        )
    }
}
