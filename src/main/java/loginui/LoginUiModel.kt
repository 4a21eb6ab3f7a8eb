/*
 * Keeps the form's editable state and every one-off outcome in one Parcelable sealed type, so one
 * value either redraws the form or names a step away from it.
 */
package loginui

import android.os.Parcelable
import com.pl.library.sso.domain.entities.IdentityProvider
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** What the sign-in form shows: the form itself, or a step that leaves it. */
sealed class LoginUiModel : Parcelable {

    /**
     * The defaults give an empty form with sign-in disabled, nothing loading and no error or
     * notice.
     */
    @Parcelize
    data class FormState(
        val email: String = "",
        val password: String = "",
        val isLoginEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val fieldError: FieldError = FieldError.None,
        val isPasswordError: Boolean = false,
        val notice: Notice? = null
    ) : LoginUiModel()

    @Parcelize
    data class SocialLogin(val provider: @RawValue IdentityProvider) : LoginUiModel()

    @Parcelize data object Success : LoginUiModel()
    @Parcelize data object Dismiss : LoginUiModel()
    @Parcelize data object Back : LoginUiModel()
    @Parcelize data object OpenWeb : LoginUiModel()
    @Parcelize data object MissingOtp : LoginUiModel()
    @Parcelize data object Unverified : LoginUiModel()
    @Parcelize data object TermsNotAccepted : LoginUiModel()

    enum class FieldError { None, Invalid, NoAccount }

    enum class Notice { GuardianEmailSent, VerifyLinkExpired, VerifyGuardian, InvalidCredentials, Generic }
}
