/*
 * Maps a DisciplinaryDto, or null, to a DisciplinaryEntity by running each of its three
 * additionalProp lists through scoringDetailMapper.mapCollection.
 */
package app.mapping2

import mapping.Mapper
import app.mapping.ValueConverter
import matchsummary.DisciplinaryDto
import matchsummary2.DisciplinaryEntity
import matchsummary2.ScoringDetailEntity

data class DisciplinaryMapper(
    val scoringDetailMapper: ValueConverter,
) : Mapper() {
    /**
     * A null value is passed through, so a DisciplinaryEntity is always produced, never null.
     */
    override fun transformValue(value: Any?): Any? {
        return mapDisciplinary(value as DisciplinaryDto?)
    }

    /**
     * The casts check only that each result is a List, not its element type; a null result fails
     * the non-null cast at once.
     */
    @Suppress("UNCHECKED_CAST")
    fun mapDisciplinary(dto: DisciplinaryDto?): DisciplinaryEntity {
        return DisciplinaryEntity(
            scoringDetailMapper.mapCollection(dto?.additionalProp1) as List<ScoringDetailEntity>,
            scoringDetailMapper.mapCollection(dto?.additionalProp2) as List<ScoringDetailEntity>,
            scoringDetailMapper.mapCollection(dto?.additionalProp3) as List<ScoringDetailEntity>,
        )
    }
}
