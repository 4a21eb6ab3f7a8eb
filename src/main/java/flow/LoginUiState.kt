/*
 * Defines what the sign-in screen can be in and maps the sign-in view model's output onto it. A
 * FormState becomes Form, its field error and notice translated into this file's FieldError and
 * ErrorBanner, while every other output becomes a state that leads away from the form or closes
 * it. The mapping needs the current form state passed beside the output, since OpenWeb's
 * destination depends on that form's field error.
 */
package flow

import com.pl.library.sso.domain.entities.IdentityProvider
import loginui.LoginUiModel

/** What the sign-in form's screen shows: the form itself, or where the form leads. */
sealed class LoginUiState {

    /**
     * passwordError is only a flag, while emailError and errorBanner can carry the e-mail the
     * screen names in its message.
     */
    data class Form(
        val showGoogle: Boolean,
        val showFacebook: Boolean,
        val showMagicLink: Boolean,
        val email: String,
        val password: String,
        val loading: Boolean,
        val loginEnabled: Boolean,
        val emailError: FieldError,
        val errorBanner: ErrorBanner,
        val passwordError: Boolean,
    ) : LoginUiState()

    /**
     * Asks the screen to start the sign-in of this identity provider instead of the password form.
     */
    data class SocialSignIn(val provider: IdentityProvider) : LoginUiState()

    object ExitWithResult : LoginUiState()
    object CreateAccount : LoginUiState()
    object VerifyEmail : LoginUiState()
    object ForgotPassword : LoginUiState()
    object Home : LoginUiState()
    object SignUp : LoginUiState()
    object Mfa : LoginUiState()
    object Terms : LoginUiState()
    object Exit : LoginUiState()

    /**
     * The e-mail field's error; AccountNotFound keeps the address so the message can show it.
     */
    sealed class FieldError {
        object None : FieldError()
        object Invalid : FieldError()
        data class AccountNotFound(val email: String) : FieldError()
    }

    /**
     * The banner above the form; GuardianApprovalRequired keeps the address the approval is
     * waiting on.
     */
    sealed class ErrorBanner {
        object None : ErrorBanner()
        object Generic : ErrorBanner()
        object Unreachable : ErrorBanner()
        object Locked : ErrorBanner()
        data class GuardianApprovalRequired(val email: String) : ErrorBanner()
    }
}

/**
 * The screen's state for what LoginViewModel publishes; [providers] are the social sign-ins that
 * the configuration offers. OpenWeb (both the account-not-found link and the forgot-password
 * button publish it) leads to registration while [form] shows that no account has the e-mail,
 * else to the password reset.
 */
fun LoginUiModel.toLoginUiState(providers: List<IdentityProvider>, form: LoginUiModel.FormState): LoginUiState = when (this) {
    is LoginUiModel.FormState -> LoginUiState.Form(
        showGoogle = IdentityProvider.Google in providers,
        showFacebook = IdentityProvider.Facebook in providers,
        showMagicLink = false,
        email = email,
        password = password,
        loading = isLoading,
        loginEnabled = isLoginEnabled,
        emailError = when (fieldError) {
            LoginUiModel.FieldError.None -> LoginUiState.FieldError.None
            LoginUiModel.FieldError.Invalid -> LoginUiState.FieldError.Invalid
            LoginUiModel.FieldError.NoAccount -> LoginUiState.FieldError.AccountNotFound(email)
        },
        errorBanner = when (notice) {
            // No notice, or a guardian e-mail already sent, shows no banner.
            null, LoginUiModel.Notice.GuardianEmailSent -> LoginUiState.ErrorBanner.None
            LoginUiModel.Notice.VerifyGuardian -> LoginUiState.ErrorBanner.GuardianApprovalRequired(email)
            // Wrong credentials, an expired verify link and a generic failure all show the same
            // Generic banner.
            LoginUiModel.Notice.InvalidCredentials, LoginUiModel.Notice.VerifyLinkExpired,
            LoginUiModel.Notice.Generic -> LoginUiState.ErrorBanner.Generic
        },
        passwordError = isPasswordError,
    )
    is LoginUiModel.SocialLogin -> LoginUiState.SocialSignIn(provider)
    // Success closes the screen with a result, while Back and Dismiss below close it without one.
    LoginUiModel.Success -> LoginUiState.ExitWithResult
    LoginUiModel.Back, LoginUiModel.Dismiss -> LoginUiState.Exit
    LoginUiModel.MissingOtp -> LoginUiState.Mfa
    LoginUiModel.Unverified -> LoginUiState.VerifyEmail
    // With form.fieldError NoAccount this gives CreateAccount; with None or Invalid it gives
    // ForgotPassword.
    LoginUiModel.OpenWeb ->
        if (form.fieldError == LoginUiModel.FieldError.NoAccount) LoginUiState.CreateAccount else LoginUiState.ForgotPassword
    LoginUiModel.TermsNotAccepted -> LoginUiState.Terms
}
