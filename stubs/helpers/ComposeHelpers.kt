// helpers.ComposeHelpers: the Compose runtime's composite key hash step of an emitted layout node
// (the lowered code of androidx.compose.ui's Layout: remember the hash, then set it on the node),
// under the name the decompiled code calls it by.
package helpers

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<T, Int, kotlin.Unit>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, block as Function2<Any?, Int, kotlin.Unit>)
    }

    @JvmStatic fun <T> applyCompositeKey(hash: Int, composer: Composer, value: Int, block: Function2<T, Int, kotlin.Unit>) =
        updateCompositeKeyHash(hash, composer, value, block)
}
