// app.dispatch.ComposerSlots: androidx.compose.runtime.Composer.Empty (a slot's value before
// anything is remembered in it), under the name the decompiled code uses.
package app.dispatch

object ComposerSlots {
    @JvmStatic val EMPTY: Any get() = androidx.compose.runtime.Composer.Empty
}
