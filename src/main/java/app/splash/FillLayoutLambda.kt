/*
 * Holds the Scaffold content for the splash screen: a full-size box, padded by the system bar
 * insets, that draws SplashContent.
 */
package app.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telvidor.splash.SplashContent

/**
 * The scaffold's PaddingValues argument is discarded, and the insets come from windowInsetsPadding
 * instead.
 */
val FillLayoutLambda: @Composable (PaddingValues) -> Unit = { _ ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        SplashContent()
    }
}
