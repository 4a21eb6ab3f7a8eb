// on.ThemeProvider: the stories kit's source of the active theme (inner layer, not in the tree).
// The kit's global theme is set through its entry point, which is not in the build: it resolves the
// default theme, in the palette of the context's night mode.
package on

import android.content.Context
import android.content.res.Configuration
import bj.UiTheme.ActiveThemeState
import com.torsano.domain.entities.theme.builders.UiThemeBuilder

class ThemeProvider {
    fun get(): ThemeProvider = this

    fun resolve(context: Context): ActiveThemeState {
        val theme = UiThemeBuilder().buildThemes(context)
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        return ActiveThemeState(if (night) theme.dark else theme.light)
    }
}
