package app.accessibility;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Field;

/**
 * androidx.core's ViewCompat accessibility helpers under the names the app's view properties call:
 * read and set a view's accessibility delegate, and tell accessibility services a view changed.
 */
public final class ViewSupport {
    private ViewSupport() {
    }

    /** The view's platform delegate; before API 29 read from the view's field, as ViewCompat does. */
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return view.getAccessibilityDelegate();
        }
        try {
            Field field = View.class.getDeclaredField("mAccessibilityDelegate");
            field.setAccessible(true);
            Object delegate = field.get(view);
            return delegate instanceof View.AccessibilityDelegate ? (View.AccessibilityDelegate) delegate : null;
        } catch (Throwable t) {
            return null;
        }
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateWrapper wrapper) {
        view.setAccessibilityDelegate(wrapper == null ? null : new DelegateAdapter(wrapper));
    }

    /**
     * Sends a content-changed event of the change type for a live region, else tells the parent
     * its subtree changed; nothing when accessibility is off.
     */
    public static void notifyStateChanged(View view, int changeType) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeType);
            view.sendAccessibilityEventUnchecked(event);
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }
}
