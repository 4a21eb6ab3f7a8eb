// app.dispatch.ComposeLayoutState: Compose foundation's isSystemInDarkTheme (DarkThemeKt), under the
// name app/widgets' WidgetComposables calls it by.
package app.dispatch;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;

public final class ComposeLayoutState {
    private ComposeLayoutState() {}

    public static boolean isSystemDark(Composer composer) {
        return DarkThemeKt.isSystemInDarkTheme(composer, 0);
    }
}
