package app.match

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.DimensionsLocal

/** Adds the separator spacing as end padding (variant 0) or start padding (other variants). */
class PaddingModifier(val variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Both variants read separatorSpacing from the current dimensions on each call. Each opens a
     * replace group and closes it before returning the padded modifier.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        when (variant) {
            0 -> {
                val modifier = arg0 as Modifier
                val composer = arg1 as Composer
                (arg2 as Number).toInt()
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.startReplaceGroup(-303056272)
                // The one spacing value goes into the third padding slot, with 11 as the final
                // argument.
                val padded = androidx.compose.foundation.layout.a_2.n(
                    modifier, 0.0f, 0.0f,
                    composerImpl.consume(DimensionsLocal.LocalAppDimensions).separatorSpacing.value,
                    0.0f, 11
                )
                composerImpl.endReplaceGroup()
                return padded
            }
            else -> {
                val modifier = arg0 as Modifier
                val composer = arg1 as Composer
                (arg2 as Number).toInt()
                val composerImpl = composer as app.dispatch.ComposerImpl
                composerImpl.startReplaceGroup(-716067009)
                // The spacing value goes into the first padding slot, with 14 as the final
                // argument, as the start padding does elsewhere in this package.
                val padded = androidx.compose.foundation.layout.a_2.n(
                    modifier,
                    composerImpl.consume(DimensionsLocal.LocalAppDimensions).separatorSpacing.value,
                    0.0f, 0.0f, 0.0f, 14
                )
                composerImpl.endReplaceGroup()
                return padded
            }
        }
    }

    /**
     * Start holds variant 0 and End holds variant 1. The class comment describes the variant-0
     * padding as end padding, so check the variant before picking by name.
     */
    companion object {
        @JvmField
        val Start = PaddingModifier(0)

        @JvmField
        val End = PaddingModifier(1)
    }
}
