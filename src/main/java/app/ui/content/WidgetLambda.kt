/*
 * Runs one deferred composable call chosen by variant, passing the two stored objects and intArg
 * as its arguments. The constructors set all four fields, and invoke casts first and second to the
 * types its branch expects. If variant and the stored objects don't match, invoking throws
 * ClassCastException.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.registry.AppUiUtils
import app.ui.title.TitleComposables
import app.ui.video.VideoComposables
import com.ixsafen.blazesdk.features.moments.widgets.compose.BlazeComposeWidgetMomentsStateHandler
import com.ixsafen.blazesdk.features.moments.widgets.compose.grid.BlazeComposeMomentsWidgetGridView
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.grid.BlazeComposeStoriesWidgetGridView
import com.ixsafen.blazesdk.features.videos.widgets.compose.BlazeComposeWidgetVideosStateHandler
import com.ixsafen.blazesdk.features.videos.widgets.compose.grid.BlazeComposeVideosWidgetGridView
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel

// Restart lambda shared by several composables; variant selects which one is re-invoked.
class WidgetLambda : Function2<Composer, Int, Unit> {
    val variant: Int
    val first: Any?
    val second: Any?
    val intArg: Int

    /**
     * This constructor fixes variant 3, drops its third parameter and stores defaults as intArg.
     * The VideoScreen branch passes intArg as its last argument.
     */
    constructor(blVideoViewModel: BlVideoViewModel, function0: Function0<Unit>, ignored: Int, defaults: Int) {
        this.variant = 3
        this.first = blVideoViewModel
        this.second = function0
        this.intArg = defaults
    }

    /**
     * This is the general form, where the caller chooses variant and the when in invoke gives it
     * meaning.
     */
    constructor(first: Any?, second: Any?, intArg: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.intArg = intArg
    }

    /**
     * This constructor fixes variant 1. Here intArg is a plain argument to ClickableTitle, not a
     * flag mask.
     */
    constructor(string: String, intArg: Int, function0: Function0<Unit>, ignored: Int) {
        this.variant = 1
        this.first = string
        this.intArg = intArg
        this.second = function0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Variants 0, 2, 4 and the fallback OR intArg with 1 before updateChangedFlags, so intArg
        // 6 gives 7. Variants 1 and 3 pass updateChangedFlags(1). Any variant outside 0–4 reaches
        // the videos grid.
        when (this.variant) {
            0 -> {
                AppUiUtils.DebugOnly(
                    this.first as androidx.compose.foundation.lazy.a_2,
                    this.second as composable.ComposableLambda,
                    composer,
                    app.dispatch.ComposerUtils.updateChangedFlags(intArg or 1)
                )
            }

            1 -> {
                val flags = app.dispatch.ComposerUtils.updateChangedFlags(1)
                TitleComposables.ClickableTitle(this.first as String, intArg, this.second as Function0<Unit>, composer, flags)
            }

            2 -> {
                BlazeComposeStoriesWidgetGridView(this.first as Modifier, this.second as BlazeComposeWidgetStoriesStateHandler, composer, app.dispatch.ComposerUtils.updateChangedFlags(intArg or 1))
            }

            3 -> {
                VideoComposables.VideoScreen(this.first as BlVideoViewModel, this.second as Function0<Unit>, composer, app.dispatch.ComposerUtils.updateChangedFlags(1), intArg)
            }

            4 -> {
                BlazeComposeMomentsWidgetGridView(this.first as Modifier, this.second as BlazeComposeWidgetMomentsStateHandler, composer, app.dispatch.ComposerUtils.updateChangedFlags(intArg or 1))
            }

            else -> {
                BlazeComposeVideosWidgetGridView(this.first as Modifier, this.second as BlazeComposeWidgetVideosStateHandler, composer, app.dispatch.ComposerUtils.updateChangedFlags(intArg or 1))
            }
        }
    }

}
