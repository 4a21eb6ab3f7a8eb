/*
 * Models the registration screen as one parcelable state. Form carries every input and flag the
 * form shows, SocialLogin carries the chosen identity provider, and the data objects are states
 * with no data of their own. Being Parcelable lets any state be saved in a Bundle and restored.
 */
package uistate

import android.os.Parcelable
import com.pl.library.sso.domain.entities.IdentityProvider
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** What the registration form shows, or where it goes once the account is made or left. */
sealed class RegistrationState : Parcelable {

    @Parcelize
    data class Form(
        val email: String = "",
        val password: String = "",
        val confirmPassword: String = "",
        val termsAccepted: Boolean = false,
        val emailValidation: EmailValidation = EmailValidation.None,
        val passwordMismatch: Boolean = false,
        val passwordRules: Map<String, Boolean> = emptyMap(),
        val canSubmit: Boolean = false,
        val isSubmitting: Boolean = false,
        val isLoading: Boolean = false,
        val showError: Boolean = false,
        val showValidationErrors: Boolean = false,
        val hasValidationErrors: Boolean = false
    ) : RegistrationState()

    @Parcelize
    data class SocialLogin(val provider: @RawValue IdentityProvider) : RegistrationState()

    @Parcelize data object NavigateToLogin : RegistrationState()
    @Parcelize data object Cancelled : RegistrationState()
    @Parcelize data object Registered : RegistrationState()
    @Parcelize data object AccountIncomplete : RegistrationState()
    @Parcelize data object TermsRequired : RegistrationState()

    enum class EmailValidation { None, Valid, Invalid, AlreadyRegistered }
}
