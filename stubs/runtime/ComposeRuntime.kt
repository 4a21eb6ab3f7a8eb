// runtime.ComposeRuntime: top-level functions of the Compose runtime (androidx.compose.runtime:
// Updater.set, mutableStateOf, updateChangedFlags) under the name the decompiled code calls them by;
// each hands on to the runtime.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater

object ComposeRuntime {
    /** Sets a property of the node being emitted when it is new or the value changed: Updater.set. */
    @JvmStatic fun <T, V> set(composer: Composer, value: V, block: Function2<T, V, kotlin.Unit>) {
        Updater<T>(composer).set(value) { block(this, it) }
    }

    @JvmStatic fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    /** The changed flags a restarted group passes on: androidx.compose.runtime.updateChangedFlags. */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
