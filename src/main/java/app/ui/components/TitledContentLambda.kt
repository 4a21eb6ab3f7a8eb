/*
 * Passes the stored arguments to titledContent in declaration order, along with the composer it is
 * given.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.ComposerUtils

/**
 * Restartable content for [titledContent]: holds every argument plus the two changed-flag words so the same
 * call can be replayed on recomposition.
 */
class TitledContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val titleText: String,
    @JvmField val subtitle: String?,
    @JvmField val showIcon: Boolean,
    @JvmField val colorSet: List<Any>?,
    @JvmField val backgroundColorOverride: List<Any>,
    @JvmField val textColorOverride: List<Any>,
    @JvmField val style: Int,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the first flag word before updateChangedFlags, so 0x6 becomes 0x7.
        // Unlike GarleVoContentLambda, the second word is passed through untouched.
        titledContent(
            modifier,
            titleText,
            subtitle,
            showIcon,
            colorSet,
            backgroundColorOverride,
            textColorOverride,
            style,
            onClick,
            composer,
            ComposerUtils.updateChangedFlags(changedFlags or 1),
            changedFlags2
        )
    }
}
