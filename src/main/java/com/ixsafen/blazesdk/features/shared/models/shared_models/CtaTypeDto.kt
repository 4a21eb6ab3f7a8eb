package com.ixsafen.blazesdk.features.shared.models.shared_models

/**
 * How a call to action's link opens, as sent; [value] is the name BlazeLinkActionHandleType's
 * typeFromString reads (app.mapper.CtaMapper).
 */
enum class CtaTypeDto {
    WEB,
    DEEPLINK,
    HANDLED;

    val value: String get() = name
}
