// a1.l: androidx.compose.runtime.Composer.Companion under the minified name the decompiled code
// uses; a is Composer.Empty, the value of a slot not yet remembered.
package a1

import androidx.compose.runtime.Composer

object l {
    @JvmField val a: Any = Composer.Empty
}
