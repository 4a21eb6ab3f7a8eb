package app.brandbarui

import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.dispatch.callComposable
import app.garlevo.GarleVoConfig
import app.garlevo.bottom.ConfigLoader

/**
 * The brand bar of a constraint-layout card, in the lowered form its callers use (app/ui/components'
 * ArrowActionContent): the bar at [barRef], below [anchorRef] on the parent's bottom edge, in the
 * config's colour, as the widgets' bottom bar ([ConfigLoader.BottomGarleVoContent]) draws it.
 */
object GarleVoComposables {

    @JvmStatic
    fun garleVo(
        scope: ConstraintLayoutScope,
        barRef: ConstrainedLayoutReference,
        anchorRef: ConstrainedLayoutReference,
        config: GarleVoConfig,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1_460_318_826)
        callComposable(c) { ConfigLoader.BottomGarleVoContent(scope, anchorRef, barRef, config) }
        c.endRestartGroup()?.updateScope { next, _ -> garleVo(scope, barRef, anchorRef, config, next, changed or 1) }
    }
}
