/*
 * Pairs an optional string id with an optional NameDto, both defaulting to null.
 */
package matchsummary

import app.rugby.dto.NameDto
import kotlinx.serialization.Serializable

@Serializable
data class OfficialDetailDto(val id: String? = null, val name: NameDto? = null)
