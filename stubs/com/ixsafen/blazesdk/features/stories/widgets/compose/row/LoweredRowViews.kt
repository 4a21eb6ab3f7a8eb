// The kit's Compose stories row host in the lowered form the decompiled code calls (see the videos one).
@file:JvmName("LoweredStoriesRowViews")
package com.ixsafen.blazesdk.features.stories.widgets.compose.row

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler

@Suppress("UNUSED_PARAMETER")
fun BlazeComposeStoriesWidgetRowView(
    modifier: Modifier, handler: BlazeComposeWidgetStoriesStateHandler, enableScroll: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) {
    callComposable(composer) { BlazeComposeStoriesWidgetRowView(modifier, handler, (defaults and 4) == 0 && enableScroll) }
}
