/*
 * Routes accessibility actions on the TV SDK list screen to the fragment that owns it, with the
 * branch picked by the integer kind fixed at construction. For kinds 0 to 9, an ACTION_CLICK runs
 * one fragment or SdkUtils call and returns true, so that click is reported as consumed; every
 * other action goes to the superclass. Any other kind sends a click to the fragment's onKey as a
 * DPAD_CENTER key-down and still returns the superclass result. Node setup adds a click action
 * only for kinds 6 and 10.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TVDataUtils
import app.jalrinia.SdkUtils

// kind selects which SDK list control this delegate handles clicks for.
class SdkListAccessibilityDelegate(
    val sdkFragment: TvSdkListFragment, val kind: Int
) : View.AccessibilityDelegate() {
    /**
     * Returning true marks the action consumed. Each branch returns from inside the when, so
     * nothing runs after it.
     */
    override fun performAccessibilityAction(
        host: View?, action: Int, args: Bundle?
    ): Boolean {
        when (kind) {
            0 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Kinds 0, 7, 8 and 9 each pass a range key together with its own filter
                    // button, here "S_Z" with filterAlphabetSZ, so the key and the button always
                    // match.
                    sdkFragment.toggleAlphabetFilter("S_Z", sdkFragment.filterAlphabetSZ)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
            1 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    sdkFragment.showVendorFilter()
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
            2 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Kinds 2, 3 and 4 all use dispatchAction and differ only in the code (41, 42
                    // or 43) and the label passed with it.
                    sdkFragment.dispatchAction(41, "SDKList - Allow All")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
            3 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    sdkFragment.dispatchAction(42, "SDKList - Reject All")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
            4 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    sdkFragment.dispatchAction(43, "SDKList - Confirm")
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
            5 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Kinds 5 and 6 both end the banner through SdkUtils and differ only in the
                    // reason string. otSdk must be set by the time of the click, since !! throws a
                    // NullPointerException when it is null.
                    SdkUtils.onBannerDismiss(sdkFragment.activity, sdkFragment.otSdk!!, sdkFragment.eventListener, "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING", TVDataUtils.getInstance())
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            6 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    SdkUtils.onBannerDismiss(sdkFragment.activity, sdkFragment.otSdk!!, sdkFragment.eventListener, "SDK_LIST_CLOSE", TVDataUtils.getInstance())
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }
            7 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    sdkFragment.toggleAlphabetFilter("A_F", sdkFragment.filterAlphabetAF)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            8 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    sdkFragment.toggleAlphabetFilter("G_L", sdkFragment.filterAlphabetGL)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            9 -> {
                return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    sdkFragment.toggleAlphabetFilter("M_R", sdkFragment.filterAlphabetMR)
                    true
                } else {
                    super.performAccessibilityAction(host, action, args)
                }
            }

            else -> {
                // The click is handled and still passed on to the default delegate.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // The back arrow: as its key press, the purposes are saved and the list closes.
                    host?.let { sdkFragment.onKey(it, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) }
                }
                // Unlike kinds 0 to 9, a click here does not force a true result; the caller gets
                // whatever the default delegate returns.
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        // Each branch calls the superclass first, so the default node info is filled in before a
        // click action is added.
        when (kind) {
            6 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Kinds 6 and 10 both add ACTION_CLICK. Kind 10 has no case of its own in
                // performAccessibilityAction, so its click takes the onKey path.
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            10 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }
}
