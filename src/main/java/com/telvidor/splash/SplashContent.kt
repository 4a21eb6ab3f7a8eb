package com.telvidor.splash

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.locals.NavControllerLocal
import app.navigation2.ScreenActionDispatcher
import app.navigation8.MainRoute as HomeGraph
import com.telvidor.main.main.MainActivity
import navigation.RootDestination
import theme.ThemedContent

/**
 * The splash's theme: the app's theme, dark when the system is.
 */
@Composable
fun HomeTheme(content: @Composable () -> Unit) {
    ThemedContent(isSystemInDarkTheme(), content)
}

/**
 * The launcher's screens on the splash's nav controller: the start's graphs (app/navigation2's
 * ScreenActionDispatcher: the splash, whose view model goes on to the onboarding or home, the
 * login and the onboarding). Home is the main screen, which MainActivity shows: reaching it opens
 * that activity and closes this one.
 */
@Composable
fun SplashContent() {
    val context = LocalContext.current
    NavHost(NavControllerLocal.local.current, startDestination = RootDestination) {
        ScreenActionDispatcher(21).invoke(this)
        composable<HomeGraph> {
            LaunchedEffect(Unit) {
                context.startActivity(Intent(context, MainActivity::class.java))
                (context as? Activity)?.finish()
            }
        }
    }
}
