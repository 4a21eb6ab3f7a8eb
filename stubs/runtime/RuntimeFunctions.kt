// runtime.RuntimeFunctions: top-level functions of the Compose runtime (mutableIntStateOf, SideEffect)
// under the name the decompiled code calls them by; each hands on to the runtime.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState

object RuntimeFunctions {
    @JvmStatic fun mutableIntStateOf(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)

    /** SideEffect: runs the effect once the composition is applied. */
    @JvmStatic fun sideEffect(effect: Function0<*>, composer: Composer) {
        composer.recordSideEffect { effect() }
    }
}
