// The kit's Compose row hosts (stories, moments, videos) in the lowered form the decompiled code
// calls them: the modifier, the state handler and enableScroll, then the composer, the changed
// flags and the defaults mask (bit 4: enableScroll left at its default, false).
@file:JvmName("LoweredRowViews")
package com.ixsafen.blazesdk.features.videos.widgets.compose.row

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler

@Suppress("UNUSED_PARAMETER")
fun BlazeComposeVideosWidgetRowView(
    modifier: Modifier, handler: BlazeComposeWidgetVideosStateHandler, enableScroll: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) {
    callComposable(composer) { BlazeComposeVideosWidgetRowView(modifier, handler, (defaults and 4) == 0 && enableScroll) }
}
