package app.rugby.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name of the descriptor is fixed independently of this package.
@Serializable
@SerialName("com.telvidor.main.data.response.EventPhaseIdDto")
data class EventPhaseIdDto(
    val type: String? = null,
    val subType: String? = null,
)
