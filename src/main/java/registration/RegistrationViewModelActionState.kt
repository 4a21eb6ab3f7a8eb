package registration

import com.pl.library.sso.domain.entities.IdentityProvider
import uistate.RegistrationState

/**
 * What the registration screen shows or does, in the form `RegistrationFragment` was written
 * against; `RegistrationViewModel` publishes `uistate.RegistrationState`, and
 * [toActionState] turns the one into the other.
 */
sealed class RegistrationViewModelActionState {

    data class RegistrationViewState(
        val email: String,
        val password: String,
        val confirmPassword: String,
        val passwordConstraints: Map<String, Boolean>,
        val termsResponse: Boolean,
        val showGoogleSocialSignIn: Boolean,
        val showFacebookSocialSignIn: Boolean,
        val registerEnabled: Boolean,
        val loading: Boolean,
        val termsAndConditionsText: String,
        val termsConfirmationState: TermsConfirmationState,
        /** The password rules are shown. */
        val emailReEntryError: Boolean,
        /** The confirmation field is shown. */
        val passwordStrengthErrorMessage: Boolean,
        /** The error banner is shown. */
        val nameVisible: Boolean,
        val passwordMismatchError: Boolean,
    ) : RegistrationViewModelActionState()

    /** The error the e-mail field shows. */
    sealed class TermsConfirmationState {
        object NotRequired : TermsConfirmationState()
        object Required : TermsConfirmationState()
        object Rejected : TermsConfirmationState()
    }

    object ActionComplete : RegistrationViewModelActionState()
    data class SocialSignInNavigation(val socialProvider: IdentityProvider) : RegistrationViewModelActionState()
    object EditEmailState : RegistrationViewModelActionState()
    object ResetPasswordState : RegistrationViewModelActionState()
    object LoginState : RegistrationViewModelActionState()
    object Cancel : RegistrationViewModelActionState()
}

/**
 * The screen's state for the view model's [RegistrationState]; [form] is the last form (the view
 * model's `currentState`), which a refused terms answer is shown on. An e-mail already in use
 * leads to signing in; an incomplete account is completed by signing in too.
 */
fun RegistrationState.toActionState(
    form: RegistrationState.Form,
    providers: List<IdentityProvider>,
    termsText: String,
): RegistrationViewModelActionState = when (this) {
    is RegistrationState.Form -> toViewState(providers, termsText, null)
    RegistrationState.TermsRequired ->
        form.toViewState(providers, termsText, RegistrationViewModelActionState.TermsConfirmationState.Required)
    is RegistrationState.SocialLogin -> RegistrationViewModelActionState.SocialSignInNavigation(provider)
    RegistrationState.NavigateToLogin, RegistrationState.AccountIncomplete -> RegistrationViewModelActionState.LoginState
    RegistrationState.Cancelled -> RegistrationViewModelActionState.Cancel
    RegistrationState.Registered -> RegistrationViewModelActionState.ActionComplete
}

private fun RegistrationState.Form.toViewState(
    providers: List<IdentityProvider>,
    termsText: String,
    terms: RegistrationViewModelActionState.TermsConfirmationState?,
) = RegistrationViewModelActionState.RegistrationViewState(
    email = email,
    password = password,
    confirmPassword = confirmPassword,
    passwordConstraints = passwordRules,
    termsResponse = termsAccepted,
    showGoogleSocialSignIn = IdentityProvider.Google in providers,
    showFacebookSocialSignIn = IdentityProvider.Facebook in providers,
    registerEnabled = canSubmit,
    loading = isLoading,
    termsAndConditionsText = termsText,
    termsConfirmationState = terms ?: when (emailValidation) {
        RegistrationState.EmailValidation.Invalid -> RegistrationViewModelActionState.TermsConfirmationState.Required
        RegistrationState.EmailValidation.AlreadyRegistered -> RegistrationViewModelActionState.TermsConfirmationState.Rejected
        else -> RegistrationViewModelActionState.TermsConfirmationState.NotRequired
    },
    emailReEntryError = showValidationErrors && hasValidationErrors,
    passwordStrengthErrorMessage = true,
    nameVisible = showError,
    passwordMismatchError = passwordMismatch,
)
