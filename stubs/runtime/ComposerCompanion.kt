// runtime.ComposerCompanion: androidx.compose.runtime.Composer.Companion, under the name the
// decompiled code uses (Empty: the value a slot holds before anything is remembered in it).
package runtime

import androidx.compose.runtime.Composer

object ComposerCompanion {
    @JvmStatic val Empty: Any get() = Composer.Empty
}
