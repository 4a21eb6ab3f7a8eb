package app.mapping2

import mapping.Mapper
import app.mapping.ValueConverter
import matchsummary.DisciplinaryDto
import matchsummary2.DisciplinaryEntity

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
     * Each of the three lists is mapped independently; a null dto yields whatever mapCollection
     * returns for null in all three slots.
     */
    fun mapDisciplinary(dto: DisciplinaryDto?): Disciplinary {
        return Disciplinary(
            scoringDetailMapper.mapCollection(dto?.additionalProp1),
            scoringDetailMapper.mapCollection(dto?.additionalProp2),
            scoringDetailMapper.mapCollection(dto?.additionalProp3),
        )
    }
}
