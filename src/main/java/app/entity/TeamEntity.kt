/*
 * Describes a team by its two ids, name, abbreviation, country code and annotations.
 */
package app.entity

data class TeamEntity(
    val id: String,
    val altId: String,
    val name: String,
    val abbr: String,
    val countryCode: String,
    val annotations: String,
) {
    companion object {
        /**
         * Every field is empty, and DEFAULT refers to this same instance.
         */
        val EMPTY = TeamEntity(
            id = "",
            altId = "",
            name = "",
            abbr = "",
            countryCode = "",
            annotations = ""
        )

        /** Stands for EMPTY, the team before any is chosen. */
        val DEFAULT = EMPTY

        /**
         * Preset team with fixed ids, name and abbreviation, and empty country code and
         * annotations.
         */
        val ENGLAND = TeamEntity(
            id = "2517",
            altId = "73f704bb-53f8-4f1c-94fe-e20e27590300",
            name = "England",
            abbr = "ENG",
            countryCode = "",
            annotations = "",
        )
    }
}
