/*
 * Composable dialog body that shows only the notification-permission dialog title, read from
 * string resources into a Text.
 */
package app.consent2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.support.getStringFromResource
import com.telvidor.main.R

@Composable
fun NotificationDialogContent() {
    Text(
        text = getStringFromResource(R.string.onboarding_notifications_dialog_title)
    )
}
