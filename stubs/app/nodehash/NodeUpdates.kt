// app.nodehash.NodeUpdates: the Compose runtime's Updater.set of a node's compound key hash, under the
// name the decompiled code uses.
package app.nodehash

import androidx.compose.runtime.Composer

object NodeUpdates {
    /** Remembers the hash and applies it to the current node through setter. */
    @JvmStatic fun <T> updateKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
