// accessibilityinfo.NodeAction: androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat, under the name the decompiled code uses.
package accessibilityinfo

typealias NodeAction = androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
