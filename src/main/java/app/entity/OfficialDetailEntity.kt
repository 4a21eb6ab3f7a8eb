/*
 * Links an official's string id to a NameEntity; DEFAULT nests NameEntity.DEFAULT.
 */
package app.entity

data class OfficialDetailEntity(val id: String, val name: NameEntity) {
    companion object {
        val DEFAULT = OfficialDetailEntity(
            id = "",
            name = NameEntity.DEFAULT
        )
    }
}
