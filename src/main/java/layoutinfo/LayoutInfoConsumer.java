package layoutinfo;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

/** Receives a window's layout (its display features) each time it changes. */
public interface LayoutInfoConsumer extends Consumer<WindowLayoutInfo> {
}
