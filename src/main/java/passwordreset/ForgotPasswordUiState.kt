/*
 * Models the forgot-password screen as Parcelable states: Form holds the entered email and its
 * errors, and the objects are outcomes. Being Parcelable lets a state go in a Bundle.
 */
package passwordreset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the forgot-password form shows, or where it goes once the email is sent. */
sealed class ForgotPasswordUiState : Parcelable {

    /**
     * Defaults describe an empty form: submit disabled, not loading, no errors.
     */
    @Parcelize
    data class Form(
        val email: String = "",
        val enabled: Boolean = false,
        val loading: Boolean = false,
        val fieldError: FieldError = FieldError.None,
        val bannerError: BannerError = BannerError.None
    ) : ForgotPasswordUiState()

    @Parcelize data object EmailSent : ForgotPasswordUiState()
    @Parcelize data object NavigateBack : ForgotPasswordUiState()
    @Parcelize data object NavigateToRegister : ForgotPasswordUiState()

    enum class FieldError { None, InvalidEmail, NoAccount }

    enum class BannerError { None, Generic, LinkExpired }
}
