/*
 * Builds each sign-in screen's view model by matching the requested class against a fixed set of
 * screens and passing in collaborators from CoreProvider's provide functions. Most screens also
 * get the SavedStateHandle, seeded with a starting UI state under that screen's own key. The seed
 * is written only when the key is absent, so a state the view model saved earlier is never
 * overwritten by a fresh one. The key a branch seeds must be the one its view model reads, or the
 * seed is ignored.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.domain.entities.AttributeName
import com.pl.library.sso.ui.auth.AuthenticationViewModel
import com.pl.library.sso.ui.connection.SsoConnectionErrorViewModel
import com.pl.library.sso.ui.email.CheckEmailViewModel
import com.pl.library.sso.ui.forgotpassword.ForgotPasswordViewModel
import com.pl.library.sso.ui.login.LoginViewModel
import com.pl.library.sso.ui.mfa.MfaViewModel
import com.pl.library.sso.ui.moredetails.MoreDetailsViewModel
import com.pl.library.sso.ui.register.RegistrationViewModel
import com.pl.library.sso.ui.resetpassword.ResetPasswordViewModel
import com.pl.library.sso.ui.terms.TermsViewModel
import com.pl.library.sso.web.auth.WebViewModel
import j9.TermsState
import loginui.LoginUiModel
import navigation.UiState
import passwordreset.ForgotPasswordUiState
import screen.MfaState
import uistate.CheckEmailUiState
import uistate.EmailCheckType
import uistate.RegistrationState

/** The seconds that the check-email screen counts down after a send before it offers to send again. */
private const val RESEND_INTERVAL_SECONDS = 30L

/**
 * Builds the sign-in screens' view models from CoreProvider. The screen's arguments (an activity's
 * extras, a fragment's arguments) are the defaults of the view model's saved state.
 */
class SsoViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The unchecked cast of the result to T holds because each branch builds exactly the class it
     * matched on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T = with(CoreProvider) {
        // Matching compares classes for equality, so a subclass of a listed view model, or any
        // unlisted class, reaches the else branch and throws IllegalArgumentException.
        when (modelClass) {
            // The handle goes in unseeded, holding only the screen's arguments and whatever this
            // view model saved itself.
            AuthenticationViewModel::class.java -> AuthenticationViewModel(
                provideLoggingService(), provideFormRepository(), provideClearCacheUseCase(),
                provideApproveUnderageAccountUseCase(), handle,
            )
            // This view model takes no saved state, so nothing of it survives a process restart.
            SsoConnectionErrorViewModel::class.java -> SsoConnectionErrorViewModel(provideLoggingService(), provideFormRepository())
            // Example: a destination of 1 picks EmailCheckType.entries[1], and a missing
            // destination picks entry 0. The address is read from the form repository only on the
            // first creation, and the restored state is kept after that.
            CheckEmailViewModel::class.java -> CheckEmailViewModel(
                provideLoggingService(), provideResendVerifyEmailUseCase(), provideResendResetCredentialsEmailUseCase(),
                // The screen is opened for the e-mail of its "destination" argument (an EmailCheckType ordinal),
                // sent to the address that the form before it kept.
                handle.apply { if (!contains("check_email_state")) set("check_email_state", CheckEmailUiState.Form(EmailCheckType.entries[get<Int>("destination") ?: 0], provideFormRepository().getCredential(AttributeName.Email), RESEND_INTERVAL_SECONDS)) },
            )
            // The screen starts on an empty ForgotPasswordUiState.Form, and its e-mail validator
            // checks the typed address.
            ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel(
                provideLoggingService(), provideEmailValidator(), provideResendResetCredentialsEmailUseCase(),
                handle.apply { if (!contains("KEY_FORGOT_PASSWORD_STATE")) set("KEY_FORGOT_PASSWORD_STATE", ForgotPasswordUiState.Form()) },
            )
            // The form starts empty when the screen's arguments bring no saved form.
            LoginViewModel::class.java -> LoginViewModel(
                provideLoggingService(), provideEmailValidator(), provideAuthWithCredentialsUseCase(),
                provideAuthWithCodeUseCase(), provideAuthWithJwtUseCase(), provideResendVerifyEmailUseCase(),
                provideResendGuardianEmailUseCase(), provideClearCacheUseCase(),
                handle.apply { if (!contains("KEY_LOGIN_STATE")) set("KEY_LOGIN_STATE", LoginUiModel.FormState()) },
            )
            // The screen starts on a default MfaState.Content, and the one-time code is checked
            // through the OTP use case.
            MfaViewModel::class.java -> MfaViewModel(
                provideLoggingService(), provideAuthWithOtpUseCase(), provideResendVerifyEmailUseCase(),
                handle.apply { if (!contains("KEY_MFA_STATE")) set("KEY_MFA_STATE", MfaState.Content()) },
            )
            // No handle is given, so the fields come from the get-form-fields use case each time
            // the view model is created.
            MoreDetailsViewModel::class.java -> MoreDetailsViewModel(
                provideLoggingService(), provideGetFormFieldsUseCase(), provideUpdateFormUseCase(),
                provideValidateFormUseCase(), provideUpdateAccountUseCase(),
            )
            // The password validator checks against the policies of the fetched registration form
            // and keeps one result per policy label, as PasswordValidator does.
            RegistrationViewModel::class.java -> RegistrationViewModel(
                provideLoggingService(), provideEmailValidator(), providePasswordValidator(), provideRegisterUseCase(),
                handle.apply { if (!contains("KEY_REGISTRATION_STATE")) set("KEY_REGISTRATION_STATE", RegistrationState.Form()) },
            )
            // The form shows the account's address that the e-mailed link brings.
            ResetPasswordViewModel::class.java -> ResetPasswordViewModel(
                provideLoggingService(), providePasswordValidator(), provideConfirmJwtUseCase(), provideResetPasswordUseCase(),
                handle.apply { if (!contains("KEY_RESET_PASSWORD_STATE")) set("KEY_RESET_PASSWORD_STATE", UiState.Form(email = get<String>("email").orEmpty())) },
            )
            // The terms are the server's updated terms, from its registration form.
            TermsViewModel::class.java -> TermsViewModel(
                provideLoggingService(), provideAcceptTermsUseCase(), provideClearCacheUseCase(),
                handle.apply { if (!contains("KEY_TERMS_STATE")) set("KEY_TERMS_STATE", TermsState.Content(provideFormRepository().getRegistrationForm().customMessages.updatedTerms)) },
            )
            // The handle goes in unseeded, together with the SSO coroutine scope, unlike every
            // other branch.
            WebViewModel::class.java -> WebViewModel(
                provideLoggingService(), handle, provideSsoScope(), provideSignOutUseCase(),
                provideGetIdTokenUseCase(), provideGetAccountUseCase(),
            )
            else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
        } as T
    }
}
