package com.telvidor.main.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The main screen's host: app/ui/host/GarreMexContent (the navigation graph, the app's locals and
 * theme around the main screen), for the main activity [activity].
 */
@Composable
fun GarreMexContent(activity: MainActivity, darkTheme: Boolean) {
    app.ui.host.GarreMexContent(activity, darkTheme).invoke(currentComposer, 0)
}
