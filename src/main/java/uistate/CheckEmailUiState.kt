package uistate

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The check-your-email screen: its form with the resend countdown, or a hand-over with a result. */
sealed class CheckEmailUiState {

    @Parcelize
    data class Form(
        val type: EmailCheckType = EmailCheckType.VerifyEmail,
        val email: String = "",
        val remainingSeconds: Long = 0L,
        val clickedResend: Boolean = false,
        val changeEmailButtonPresent: Boolean = false,
        val error: Boolean = false
    ) : CheckEmailUiState(), Parcelable

    data object Loading : CheckEmailUiState()
    data object Sent : CheckEmailUiState()

    data class Navigate(val resultKey: String, val resultBundle: Bundle, val navOptions: NavOptions) : CheckEmailUiState()
}
