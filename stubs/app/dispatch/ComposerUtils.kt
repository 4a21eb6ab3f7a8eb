// app.dispatch.ComposerUtils: top-level functions of the Compose runtime (androidx.compose.runtime:
// updateChangedFlags, Updater.set, mutableStateOf and its kinds, derivedStateOf, SideEffect,
// monotonicFrameClock; O = rememberUpdatedState, N = rememberCompositionContext), under the names
// the decompiled code calls them by; each hands on to the runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

object ComposerUtils {
    /** The changed flags a restarted group passes on: androidx.compose.runtime.updateChangedFlags. */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
    @JvmStatic fun changedFlags(flags: Int): Int = updateChangedFlags(flags)
    @JvmStatic fun updateFlags(flags: Int): Int = updateChangedFlags(flags)

    /** Sets a property of the node being emitted when it is new or the value changed: Updater.set. */
    @JvmStatic fun <T, V> updateNode(composer: Composer, value: V, block: Function2<T, V, Unit>) {
        Updater<T>(composer).set(value) { block(this, it) }
    }
    @JvmStatic fun <T, V> applyUpdate(composer: Composer, value: V, block: Function2<T, V, Unit>) = updateNode(composer, value, block)
    @JvmStatic fun <T, V> setNodeValue(composer: Composer, value: V, block: Function2<T, V, Unit>) = updateNode(composer, value, block)
    @JvmStatic fun <T, V> update(composer: Composer, value: V, block: Function2<T, V, Unit>) = updateNode(composer, value, block)

    @JvmStatic fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)
    @JvmStatic fun <T> createState(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
    @JvmStatic fun <T> holderOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
    @JvmStatic fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
    @JvmStatic fun floatStateOf(value: Float): MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(value)
    @JvmStatic fun intStateOf(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)
    @JvmStatic fun <T> derivedStateOf(calculation: Function0<T>): State<T> = androidx.compose.runtime.derivedStateOf(calculation)
    @JvmStatic fun <T> derivedStateWithPolicy(policy: SnapshotMutationPolicy<T>, calculation: Function0<T>): State<T> =
        androidx.compose.runtime.derivedStateOf(policy, calculation)

    /** SideEffect: runs the effect once the composition is applied. */
    @JvmStatic fun sideEffect(effect: Function0<*>, composer: Composer) {
        composer.recordSideEffect { effect() }
    }
    @JvmStatic fun runSideEffect(effect: Function0<*>, composer: Composer) = sideEffect(effect, composer)

    @JvmStatic fun monotonicFrameClock(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

    /** CompositionLocalProvider: content composed with values provided; changed as its caller passes it. */
    @JvmStatic fun provideLocals(values: Array<*>, content: Function2<Composer, Int, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        composer.startProviders(values as Array<out ProvidedValue<*>>)
        content(composer, (changed shr 3) and 14)
        composer.endProviders()
    }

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

/**
 * Calls a library composable from lowered code that holds its composer: a composable lambda is, once
 * compiled, a function of the composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> callComposable(composer: Composer, block: @androidx.compose.runtime.Composable () -> T): T =
    (block as Function2<Composer, Int, T>).invoke(composer, 0)
