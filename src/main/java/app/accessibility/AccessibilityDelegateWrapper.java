package app.accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * A view's accessibility delegate as the app's view properties install it (androidx.core's
 * AccessibilityDelegateCompat): empty, or handing on to the delegate the view already had.
 */
public class AccessibilityDelegateWrapper extends AccessibilityDelegateCompat {
    public AccessibilityDelegateWrapper() {
        super();
    }

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate original) {
        super(original);
    }
}
