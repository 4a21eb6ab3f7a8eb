// The kit's Compose moments row host in the lowered form the decompiled code calls (see the videos one).
@file:JvmName("LoweredMomentsRowViews")
package com.ixsafen.blazesdk.features.moments.widgets.compose.row

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler

@Suppress("UNUSED_PARAMETER")
fun BlazeComposeMomentsWidgetRowView(
    modifier: Modifier, handler: BlazeComposeWidgetMomentsStateHandler, enableScroll: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) {
    callComposable(composer) { BlazeComposeMomentsWidgetRowView(modifier, handler, (defaults and 4) == 0 && enableScroll) }
}
