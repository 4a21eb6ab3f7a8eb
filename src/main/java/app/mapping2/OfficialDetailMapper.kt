/*
 * Builds an OfficialDetailEntity from an OfficialDetailDto or null, using an empty id when none is
 * present and ValueConverter.mapRange for the name.
 */
package app.mapping2

import mapping.Mapper
import app.mapping.ValueConverter
import matchsummary.OfficialDetailDto
import app.entity.OfficialDetailEntity

data class OfficialDetailMapper(
    val nameMapper: ValueConverter,
) : Mapper() {
    override fun transformValue(value: Any?): Any? {
        val dto = value as OfficialDetailDto?
        return OfficialDetailEntity(
            id = dto?.id ?: "",
            name = ValueConverter.mapRange(dto?.name),
        )
    }
}
