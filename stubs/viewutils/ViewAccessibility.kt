// viewutils.ViewAccessibility: androidx.core.view.ViewCompat's accessibility heading, under the name the decompiled code uses.
package viewutils

import android.view.View
import androidx.core.view.ViewCompat

object ViewAccessibility {
    @JvmStatic
    fun setHeading(view: View, isHeading: Boolean) = ViewCompat.setAccessibilityHeading(view, isHeading)
}
