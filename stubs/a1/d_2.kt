// a1.d_2: top-level functions of the Compose runtime (androidx.compose.runtime) under the minified
// name the decompiled code calls them by: S = Updater.set, W = updateChangedFlags, h = SideEffect,
// L = mutableStateOf, K = mutableIntStateOf, E = derivedStateOf, O = rememberUpdatedState,
// N = rememberCompositionContext. Each hands on to the runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package a1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater

object d_2 {
    @JvmStatic fun <T, V> S(composer: Composer, value: V, block: Function2<T, V, Unit>) {
        Updater<T>(composer).set(value) { block(this, it) }
    }

    @JvmStatic fun W(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic fun h(effect: Function0<*>, composer: Composer) {
        composer.recordSideEffect { effect() }
    }

    @JvmStatic fun <T> L(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    @JvmStatic fun K(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)

    @JvmStatic fun <T> E(calculation: Function0<T>): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    @JvmStatic fun <T> O(value: T, composer: Composer): State<T> {
        val remembered = composer.rememberedValue()
        @Suppress("UNCHECKED_CAST")
        val state = if (remembered === Composer.Empty) {
            androidx.compose.runtime.mutableStateOf(value).also { composer.updateRememberedValue(it) }
        } else {
            remembered as MutableState<T>
        }
        state.value = value
        return state
    }

    @JvmStatic fun N(composer: Composer): CompositionContext = composer.buildContext()
}
