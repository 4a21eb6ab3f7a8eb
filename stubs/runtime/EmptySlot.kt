// runtime.EmptySlot: androidx.compose.runtime.Composer.Empty (the value a slot holds before anything
// is remembered in it), under the name the decompiled code uses.
package runtime

import androidx.compose.runtime.Composer

object EmptySlot {
    @JvmStatic val VALUE: Any get() = Composer.Empty
}
