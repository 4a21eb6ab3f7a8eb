/*
 * Contract for building a View from a tag name, its parent, a Context and XML attributes.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewFactory {
    View onCreateView(View parent, String tag, Context context, AttributeSet attributeSet);
}
