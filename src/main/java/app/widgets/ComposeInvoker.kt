package app.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.dispatch.ComposeRuntime
import app.garremex.GarreMexUiEntity
import badges.BadgeComposables
import com.bumptech.glide.RouteBase

/**
 * Restart callback that re-invokes a widget composable with its captured arguments
 */
class ComposeInvoker : Function2<Any?, Any?, Any> {
    @JvmField val kind: Int
    @JvmField val content: Any?
    @JvmField val changed: Int
    @JvmField val enabled: Boolean

    /**
     * kind 0 restarts ThemedContent, 1 restarts RouteBase.x and any other value restarts ThemedBadge;
     * content must hold the type the chosen branch casts to.
     */
    constructor(content: Any?, enabled: Boolean, changed: Int, kind: Int) {
        this.kind = kind
        this.content = content
        this.changed = changed
        this.enabled = enabled
    }

    // The third argument is not kept; the defaults mask is stored in place of the changed flags
    constructor(enabled: Boolean, content: ComposableLambda, changed: Int, defaults: Int) {
        this.kind = 0
        this.enabled = enabled
        this.content = content
        this.changed = defaults
    }

    override fun invoke(composer: Any?, flags: Any?): Any {
        // kind selects which composable is restarted
        when (kind) {
            // The changed flags are rebuilt from a fixed 49 rather than from changed, and changed
            // is passed on as the defaults mask, as the four-argument constructor stores it.
            0 -> WidgetComposables.ThemedContent(enabled, content as ComposableLambda, composer as Composer, ComposeRuntime.updateChangedFlags(49), changed)
            // Or-ing 1 into changed sets the force-recompose bit before the flags are updated for
            // the restarted call.
            1 -> RouteBase.x(content as GarreMexUiEntity, enabled, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1))
            else -> BadgeComposables.ThemedBadge(content as Modifier, enabled, composer as Composer, ComposeRuntime.updateChangedFlags(changed or 1))
        }

        return Unit
    }
}
