package com.ixsafen.blazesdk.features.shared.models.shared_models

/**
 * A call to action as the kit's server sends it (app.mapper.CtaMapper makes a CallToAction of it):
 * every field may be missing.
 */
data class CtaDto(
    val type: CtaTypeDto?,
    val text: String?,
    val url: String?,
    val backgroundColor: String?,
    val textColor: String?,
    val enhancements: CTAEnhancementsDto?,
)
