package app.serialization

import kotlinx.serialization.Serializable

@Serializable
data class TimelineDetailDto(val phase: String?=null,val points: Int?=null, val teamIndex: Int?=null)
{
    // Bits of [seen] mark the properties present in the input; absent ones stay null.
    constructor(seen: Int, phase: String?, points: Int?, teamIndex: Int?) : this(
        if ((seen and 1) == 0) null else phase,
        if ((seen and 2) == 0) null else points,
        if ((seen and 4) == 0) null else teamIndex
    )

    companion object
    
}
