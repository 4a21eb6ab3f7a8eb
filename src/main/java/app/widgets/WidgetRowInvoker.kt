/*
 * Restart callback that re-invokes one of six row composables with the arguments captured when it
 * was built. kind picks the target, and data and handler are cast back to the types that target
 * expects, so a mismatched pair throws ClassCastException when the restart runs.
 */
package app.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.dispatch.ComposeRuntime
import broadcasters.BroadcasterComposables
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.compose.row.BlazeComposeMomentsWidgetRowView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.BlazeComposeStoriesWidgetRowView
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.compose.row.BlazeComposeVideosWidgetRowView
import consent.ConsentComposables
import settings.ConsentSettings

class WidgetRowInvoker : Function2<Any?, Any?, Any> {
    @JvmField val kind: Int
    @JvmField val enabled: Boolean
    /**
     * Most branches read data as a Modifier and handler as a state holder; the broadcaster branch
     * reverses this, taking data as a List<String> and handler as the Modifier.
     */
    @JvmField val data: Any?
    @JvmField val handler: Any?
    @JvmField val changed: Int
    /**
     * Passed unchanged as the last argument of every target, which ThemedWidgetRow reads as its
     * defaults mask.
     */
    @JvmField val flags: Int

    constructor(data: Any?, handler: Any?, enabled: Boolean, changed: Int, flags: Int, kind: Int) {
        this.kind = kind
        this.data = data
        this.handler = handler
        this.enabled = enabled
        this.changed = changed
        this.flags = flags
    }

    /**
     * Used by ThemedWidgetRow's restart scope and always sets kind 0.
     */
    constructor(_enabled: Boolean, _data: WidgetTheme?, _handler: ComposableLambda, _changed: Int, _flags: Int) {
        kind = 0
        enabled = _enabled
        data = _data
        handler = _handler
        changed = _changed
        flags = _flags
    }

    /**
     * Every branch ORs 1 into the stored changed flags before passing them through
     * updateChangedFlags; the second invoke argument is ignored, and this.flags is needed because
     * that parameter shadows the field.
     */
    override fun invoke(composer: Any?, flags: Any?): Any {
        when (kind) {
            0 -> WidgetComposables.ThemedWidgetRow(enabled, data as WidgetTheme?, handler as ComposableLambda, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1), this.flags)
            1 -> ConsentComposables.ConsentRow(data as Modifier, handler as ConsentSettings, enabled, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1), this.flags)
            2 -> BlazeComposeStoriesWidgetRowView(data as Modifier, handler as BlazeComposeWidgetStoriesStateHandler, enabled, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1), this.flags)
            3 -> BroadcasterComposables.BroadcasterImagesRow(data as List<String>, handler as Modifier, enabled, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1), this.flags)
            4 -> BlazeComposeMomentsWidgetRowView(data as Modifier, handler as BlazeComposeWidgetMomentsStateHandler, enabled, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1), this.flags)
            else -> BlazeComposeVideosWidgetRowView(data as Modifier, handler as BlazeComposeWidgetVideosStateHandler, enabled, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1), this.flags)
        }

        return Unit
    }
}
