/*
 * Holds a team's two identifiers, name, abbreviation, country code and annotations as nullable
 * strings, with equality, hashing and text built from all six.
 */
package app.rugby.dto

import kotlinx.serialization.Serializable

@Serializable
class TeamDto(
    val id: String? = null,
    val altId: String? = null,
    val name: String? = null,
    val abbreviation: String? = null,
    val countryCode: String? = null,
    val annotations: String? = null
) {
    /**
     * Equal only when every one of the six fields matches; a null field matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamDto) return false

        if (id != other.id) return false
        if (altId != other.altId) return false
        if (name != other.name) return false
        if (abbreviation != other.abbreviation) return false
        if (countryCode != other.countryCode) return false
        if (annotations != other.annotations) return false

        return true
    }

    /**
     * Folds the six hashes with multiplier 31, and a null counts as 0. A team with only id "A"
     * hashes to 65 * 31^5 = 1860894815, which is still inside Int range.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (altId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (abbreviation?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (annotations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder("TeamDto(id=").append(
            id
        ).append(", altId=")
            .append(altId).append(", name=").append(name)
        // The abbreviation is printed under the label "abbr" rather than its property name. A null
        // field appends the text null.
        stringBuilder.append(", abbr=").append(abbreviation).append(
            ", countryCode="
        )
        stringBuilder.append(countryCode).append(", annotations=").append(
            annotations
        )
        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
