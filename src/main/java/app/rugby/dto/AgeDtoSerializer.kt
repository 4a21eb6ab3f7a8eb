package app.rugby.dto

import kotlinx.serialization.KSerializer

/**
 * AgeDto's serializer under the name its callers use; the serialization plugin generates it.
 */
val AgeDtoSerializer: KSerializer<AgeDto> = AgeDto.serializer()
