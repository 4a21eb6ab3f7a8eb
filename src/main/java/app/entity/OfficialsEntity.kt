/*
 * Pairs an official's details with a position string; DEFAULT blanks both through nested defaults.
 */
package app.entity

data class OfficialsEntity(
    val official: OfficialDetailEntity,
    val position: String
) {
    companion object {
        val DEFAULT = OfficialsEntity(
            official = OfficialDetailEntity.DEFAULT,
            position = ""
        )
    }
}
