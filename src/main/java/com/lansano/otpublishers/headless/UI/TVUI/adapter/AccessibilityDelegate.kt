package com.lansano.otpublishers.headless.UI.TVUI.adapter

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Lets a screen reader's click on a TV view run [onClickAction] (the view's own key handling);
 * other actions go on as usual.
 */
class AccessibilityDelegate(private val onClickAction: () -> Boolean) : View.AccessibilityDelegate() {
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            return onClickAction()
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
