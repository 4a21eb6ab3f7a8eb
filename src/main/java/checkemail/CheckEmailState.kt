package checkemail

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.pl.library.sso.core.domain.entities.LinkableMessage
import sso.R
import uistate.CheckEmailUiState
import uistate.EmailCheckType

/** What the check-email screen shows, or where it goes. */
sealed class CheckEmailState {

    data class Content(
        @StringRes val infoLabelRes: Int,
        @StringRes val emailSentRes: Int,
        val email: String,
        val showErrorBanner: Boolean,
        val contactMessage: LinkableMessage,
        val showSpamFolder: Boolean,
        val showResendCountdown: Boolean,
        val resendCountdownSeconds: Long,
    ) : CheckEmailState()

    data class Navigate(val resultKey: String, val resultBundle: Bundle, val directions: NavDirections) : CheckEmailState()

    data object Help : CheckEmailState()
    data object Back : CheckEmailState()
}

/**
 * The screen's state for what CheckEmailViewModel publishes: its form, a failure handed to the sign-in
 * form, the toolbar's way back (Loading) and the done button (Sent), which returns to the sign-in form.
 */
fun CheckEmailUiState.toCheckEmailState(): CheckEmailState = when (this) {
    is CheckEmailUiState.Form -> CheckEmailState.Content(
        infoLabelRes = if (type == EmailCheckType.ResetCredentials) R.string.sso_check_email_reset_info else R.string.sso_check_email_verify_info,
        emailSentRes = R.string.sso_check_email_sent,
        email = email,
        showErrorBanner = error,
        contactMessage = LinkableMessage(),
        showSpamFolder = changeEmailButtonPresent,
        showResendCountdown = clickedResend,
        resendCountdownSeconds = remainingSeconds,
    )
    is CheckEmailUiState.Navigate -> CheckEmailState.Navigate(resultKey, resultBundle, CheckEmailDirections.toLogin())
    CheckEmailUiState.Loading -> CheckEmailState.Back
    CheckEmailUiState.Sent -> CheckEmailState.Navigate("loginResultBundle", Bundle(), CheckEmailDirections.toLogin())
}
