// lambdas.ComposableLambdas: the Compose runtime's composableLambda (androidx.compose.runtime.internal),
// remembering one lambda per key in the composition and updating its block, under the name the
// decompiled code calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package lambdas

import androidx.compose.runtime.Composer
import composable.ComposableLambda as ScaffoldLambda

object ComposableLambdas {
    @JvmStatic
    fun create(key: Int, block: Any, composer: Composer): ScaffoldLambda {
        composer.startReplaceableGroup(key)
        val slot = composer.rememberedValue()
        val lambda = if (slot === Composer.Empty) {
            ScaffoldLambda(block, key, true).also { composer.updateRememberedValue(it) }
        } else {
            (slot as ScaffoldLambda).also { it.impl.update(block) }
        }
        composer.endReplaceableGroup()
        return lambda
    }

    /** The same, under the runtime's own name (composableLambda). */
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): ScaffoldLambda = create(key, block, composer)
}
