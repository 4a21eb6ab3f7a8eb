package app.mainscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation9.MainNavHost
import app.navigation9.MainNavigator
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import com.telvidor.main.R
import com.telvidor.main.main.MainActivity

/**
 * The main screen below the host's locals: the theme's background with the app's header. kind is
 * the variant its host asks for (1 for MainActivity's host).
 */
class MainScreenContent(
    @JvmField val kind: Int,
    @JvmField val activity: MainActivity,
    @JvmField val navigator: MainNavigator,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        @Suppress("UNCHECKED_CAST")
        (mainScreen as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    private val mainScreen: @Composable () -> Unit = { MainNavHost(navigator, activity, activity.destination) { MainScreen() } }
}

@Composable
private fun MainScreen() {
    val colors = ColorsLocal.local.current
    val typography = TypographyLocal.local.current
    Box(
        Modifier.fillMaxSize().background(Color(colors.background.toULong())).safeDrawingPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Text(
            stringResource(R.string.app_name),
            Modifier.padding(16.dp),
            color = Color(colors.headerText.toULong()),
            style = typography.headerTitle,
        )
    }
}
