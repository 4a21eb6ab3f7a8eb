/*
 * Static wrappers, callable from Java, that pass straight to ViewCompat so androidx.core handles
 * the differences between API levels.
 */
package compat

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/** The consent sheets' accessibility calls, through androidx.core's ViewCompat. */
object AccessibilityCompat {
    @JvmStatic
    fun setAccessibilityHeading(view: View, isHeading: Boolean) = ViewCompat.setAccessibilityHeading(view, isHeading)

    /**
     * A null delegate removes any custom accessibility delegate from the view.
     */
    @JvmStatic
    fun setAccessibilityDelegate(view: View, delegate: AccessibilityDelegateCompat?) =
        ViewCompat.setAccessibilityDelegate(view, delegate)
}
