/*
 * Forwards every stored field to garleVoContent in declaration order, adding only the composer it
 * is given.
 */
package app.ui.components

import app.garlevo.GarleVoConfig
import app.dispatch.ComposerUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Restartable content for [garleVoContent], carrying its arguments and three changed-flag words so the call
 * can be replayed as it was made.
 */
class GarleVoContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val titleText: String,
    @JvmField val subtitle: String?,
    @JvmField val enabled: Boolean,
    @JvmField val backgroundColorOverride: List<Any>,
    @JvmField val textColorOverride: List<Any>,
    @JvmField val compact: Boolean,
    @JvmField val garleVoConfig: GarleVoConfig,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val changedFlags3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the first flag word before updateChangedFlags, so 0x30 becomes 0x31. The
        // second word goes through updateChangedFlags without that bit, and the third is passed
        // unchanged.
        garleVoContent(
            modifier,
            titleText,
            subtitle,
            enabled,
            backgroundColorOverride,
            textColorOverride,
            compact,
            garleVoConfig,
            onClick,
            composer,
            ComposerUtils.updateChangedFlags(changedFlags or 1),
            ComposerUtils.updateChangedFlags(changedFlags2),
            changedFlags3
        )
    }
}
