/*
 * Turns a layout and a value map into a layout, and tests another transform.
 */
package app.layout2;

import com.ixsafen.blazesdk.style.widgets.MelneNexLayout;

import java.util.Map;

public interface WidgetLayoutTransform {
    MelneNexLayout transform(MelneNexLayout layout, Map values);

    boolean accepts(WidgetLayoutTransform other);
}
