package com.telvidor.splash

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvidor.main.R
import com.telvidor.main.main.MainActivity
import theme.ThemedContent

/**
 * The splash's theme: the app's theme, dark when the system is.
 */
@Composable
fun HomeTheme(content: @Composable () -> Unit) {
    ThemedContent(isSystemInDarkTheme(), content)
}

/**
 * The splash screen: the app's logo and name; once shown, it opens the main screen and closes.
 */
@Composable
fun SplashContent() {
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.ic_notification_logo), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(stringResource(R.string.app_name), color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.headlineMedium)
    }
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        context.startActivity(Intent(context, MainActivity::class.java))
        (context as? Activity)?.finish()
    }
}
