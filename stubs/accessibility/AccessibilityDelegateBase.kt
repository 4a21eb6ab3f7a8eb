// accessibility.AccessibilityDelegateBase: androidx.core.view.AccessibilityDelegateCompat, under the
// name the decompiled code uses, with the platform's default delegate (defaultDelegate) its
// subclasses hand the node (AccessibilityNodeInfoCompat.getInfo()) to.
package accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat

open class AccessibilityDelegateBase : AccessibilityDelegateCompat() {
    protected val defaultDelegate = DefaultDelegate()

    class DefaultDelegate {
        private val platform = View.AccessibilityDelegate()

        fun onInitializeAccessibilityNodeInfo(host: View, info: Any?) =
            platform.onInitializeAccessibilityNodeInfo(host, info as AccessibilityNodeInfo)
    }
}
