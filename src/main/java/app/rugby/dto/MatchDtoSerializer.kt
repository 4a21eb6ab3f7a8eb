package app.rugby.dto

import kotlinx.serialization.KSerializer

/**
 * MatchDto's serializer under the name its callers use; the serialization plugin generates it.
 */
val MatchDtoSerializer: KSerializer<MatchDto> = MatchDto.serializer()
