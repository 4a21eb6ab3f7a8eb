// composable.ComposableLambdas: the Compose runtime's composable lambda holders
// (androidx.compose.runtime.internal.composableLambda), under the name the decompiled code uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    /** A tracked composable lambda kept in the composition under key. */
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)

    /** The same, under the name of the runtime's remembering form. */
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(key, block, composer)

    /**
     * composableLambda as the decompiled code calls it by create: one lambda remembered per key in
     * the composition, its block updated, made as a composable.ComposableLambda.
     */
    @JvmStatic
    fun create(key: Int, block: Any, composer: Composer): composable.ComposableLambda {
        composer.startReplaceableGroup(key)
        val slot = composer.rememberedValue()
        val lambda = if (slot === Composer.Empty) {
            composable.ComposableLambda(block, key, true).also { composer.updateRememberedValue(it) }
        } else {
            (slot as composable.ComposableLambda).also { it.impl.update(block) }
        }
        composer.endReplaceableGroup()
        return lambda
    }
}
