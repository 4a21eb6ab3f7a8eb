// i1.d_2: the Compose runtime's rememberComposableLambda (androidx.compose.runtime.internal), under
// the minified name the decompiled code calls: `c(key, block, composer)`, a tracked lambda.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package i1

import androidx.compose.runtime.Composer
import composable.ComposableLambda

object d_2 {
    @JvmStatic fun c(key: Int, block: Any, composer: Composer): ComposableLambda {
        val remembered = composer.rememberedValue()
        val lambda = if (remembered === Composer.Empty) {
            ComposableLambda(block, key, true).also { composer.updateRememberedValue(it) }
        } else {
            remembered as ComposableLambda
        }
        lambda.impl.update(block)
        return lambda
    }
}
