// l4.e_2: androidx.core.view.accessibility.AccessibilityNodeInfoCompat under its minified name:
// h = setCheckable, i = setChecked, j = setClassName.
package l4

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class e_2(val info: AccessibilityNodeInfoCompat) {
    fun h(checkable: Boolean) = info.setCheckable(checkable)

    fun i(checked: Boolean) = info.setChecked(checked)

    fun j(className: CharSequence?) = info.setClassName(className)
}
