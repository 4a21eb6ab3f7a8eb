/*
 * Builds an OfficialsEntity from an OfficialsDto or null, constructing the nested official with
 * the same empty-id and mapRange defaults as OfficialDetailMapper, and an empty position when
 * absent.
 */
package app.mapping2

import mapping.Mapper
import app.mapping.ValueConverter
import matchsummary.OfficialsDto
import app.entity.OfficialDetailEntity
import app.entity.OfficialsEntity

data class OfficialsMapper(
    val officialDetailMapper: OfficialDetailMapper,
) : Mapper() {
    override fun transformValue(value: Any?): Any? {
        val dto = value as OfficialsDto?
        val official = dto?.official
        return OfficialsEntity(
            official = OfficialDetailEntity(
                id = official?.id ?: "",
                name = ValueConverter.mapRange(official?.name),
            ),
            position = dto?.position ?: "",
        )
    }
}
