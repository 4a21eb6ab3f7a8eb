// app.composable.ComposableLambdas: the Compose runtime's composable lambda holders
// (androidx.compose.runtime.internal.composableLambda), under the name the decompiled code uses.
package app.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    /** A tracked composable lambda kept in the composition under key: composableLambda. */
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
