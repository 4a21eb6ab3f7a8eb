// app.runtime.composableLambda: the Compose runtime's tracked composable lambda
// (composable.ComposableLambdas' hand-on to androidx.compose.runtime.internal.composableLambda),
// under the name the decompiled code uses.
package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    composable.ComposableLambdas.composableLambda(key, block, composer)
