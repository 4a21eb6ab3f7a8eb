package com.telvidor.main.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telvidor.main.R

/**
 * The main screen's host. The full host (app/ui/host/GarreMexContent, with the navigation graph
 * and the tabs) is not in the build yet; until it is, this shows the app's frame.
 */
@Composable
fun GarreMexContent(navigator: MainActivity, darkTheme: Boolean) {
    Scaffold { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        }
    }
}
