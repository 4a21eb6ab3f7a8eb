package com.lansano.otpublishers.headless.UI.DataModels

/** A row of the SDK list: the SDK's id [a], name [b], description [c] and switch [d]. */
data class SdkListItem(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String?,
    @JvmField val d: SdkToggleState,
)
