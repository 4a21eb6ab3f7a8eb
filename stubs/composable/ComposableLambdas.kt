// composable.ComposableLambdas: the Compose runtime's composable lambda holders
// (androidx.compose.runtime.internal.composableLambda), under the name the decompiled code uses.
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
}
