// k4.b_2: androidx.core.view.AccessibilityDelegateCompat under its minified name; d is its
// onInitializeAccessibilityNodeInfo, with the node as l4.e_2.
package k4

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import l4.e_2

open class b_2 : AccessibilityDelegateCompat() {
    open fun d(host: View, info: e_2) = super.onInitializeAccessibilityNodeInfo(host, info.info)

    final override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) = d(host, e_2(info))
}
