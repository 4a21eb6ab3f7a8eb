/*
 * Pairs an optional OfficialDetailDto with an optional position string, both null by default.
 */
package matchsummary

import kotlinx.serialization.Serializable

@Serializable
data class OfficialsDto(
    val official: OfficialDetailDto? = null,
    val position: String? = null
)
