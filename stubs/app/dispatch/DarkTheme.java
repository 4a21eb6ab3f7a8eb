// app.dispatch.DarkTheme: Compose foundation's isSystemInDarkTheme (DarkThemeKt), in the form
// app/widgets' WidgetComposables calls it.
package app.dispatch;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;

public final class DarkTheme {
    private DarkTheme() {}

    public static boolean isSystemDark(Composer composer) {
        return DarkThemeKt.isSystemInDarkTheme(composer, 0);
    }
}
