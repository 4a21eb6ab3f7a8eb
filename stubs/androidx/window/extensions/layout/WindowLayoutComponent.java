// Stand-in for the device's window extensions (androidx.window.extensions, part of the Android image on
// foldables; no registry serves it): the component that tells a listener each layout of a context's window.
// Only the two calls the app's window-layout registry makes; no device here has extensions, so nothing builds one.
package androidx.window.extensions.layout;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Context context, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
