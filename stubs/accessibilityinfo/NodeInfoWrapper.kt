// accessibilityinfo.NodeInfoWrapper: androidx.core.view.accessibility.AccessibilityNodeInfoCompat, under the name the decompiled code uses.
package accessibilityinfo

typealias NodeInfoWrapper = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
