/*
 * Drives the registration screen by publishing RegistrationState values through one
 * MutableLiveData: Form states carry the editable inputs and flags, while other states signal
 * navigation, social login, cancellation or completion. currentState reads the live value first,
 * then the SavedStateHandle entry, and caches the last Form so a transient state never loses the
 * inputs. Field edits, validation and registration run as viewModelScope coroutines guarded by a
 * handler that logs the failure and flags an error on the form. On ON_STOP the form is written to
 * the saved state and the live value cleared; on ON_START the form is rebuilt from the email and
 * password fields kept on the view model.
 */
package com.pl.library.sso.ui.register

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.auth.RegisterUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.core.validators.CompoundFieldValidator
import com.pl.library.sso.core.validators.FieldValidator
import com.pl.library.sso.domain.entities.IdentityProvider
import com.pl.library.sso.ui.common.InitialStateException

import uistate.RegistrationState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class RegistrationViewModel(
    loggingService: LoggingService,
    private val emailValidator: FieldValidator,
    private val passwordValidator: CompoundFieldValidator,
    private val registerUseCase: RegisterUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleObserver {

    /**
     * Lazy so uiState is read only on first access, after every initializer has run, since uiState
     * is declared below this line.
     */
    private val stateLiveData by lazy { uiState }

    private val uiState = MutableLiveData<RegistrationState?>()

    /**
     * The handler keeps a reference back to this view model so it can write an error form into
     * uiState when a launched coroutine fails.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler = UnexpectedErrorHandler(
        model   = this@RegistrationViewModel,
        service = loggingService
    )

    /**
     * Last Form seen by currentState; until one is seen, a non-form state yields this default
     * Form.
     */
    private var cachedForm = RegistrationState.Form()

    /**
     * The current form, falling back to the saved state; keeps the last known form
     * while a non-form state is shown.
     */
    val currentState: RegistrationState.Form get() {
        // Lookup order is live value, then the saved-state entry, else InitialStateException;
        // after saveUiState clears uiState, the next read comes from the saved entry.
        val state = uiState.value
            ?: savedStateHandle.get<RegistrationState>("KEY_REGISTRATION_STATE")
            ?: throw InitialStateException()
        // If the live value is, say, NavigateToLogin, this is skipped and the previously cached
        // Form is returned unchanged.
        if (state is RegistrationState.Form) cachedForm = state

        return cachedForm
    }

    /**
     * Evaluated during construction while uiState is still empty, so the saved-state entry must
     * already exist or construction throws InitialStateException.
     */
    var email = currentState.email
    /**
     * Both start empty and are not restored from saved state; they hold the latest trimmed input,
     * which loadUiState copies back into the form.
     */
    var password: String = ""
    var confirmPassword: String = ""

    val uiStateLiveData: LiveData<RegistrationState?>
        get() = stateLiveData

    /**
     * Only checks whether the validator's validations list is non-empty; it does not run any
     * validation itself.
     */
    fun hasValidationErrors(): Boolean = passwordValidator.validations.isNotEmpty()

    /**
     * Triggered when the user chooses to navigate back.
     */
    fun onBackClicked() { uiState.value = RegistrationState.NavigateToLogin }

    /**
     * Triggered when the cancel button is clicked.
     */
    fun onCancelClicked() {
        uiState.value = RegistrationState.Cancelled
    }

    /**
     * Triggered when the user chooses to register using Facebook.
     */
    fun onFacebookClicked() {
        uiState.value = RegistrationState.SocialLogin(IdentityProvider.Facebook)
    }

    /**
     * Triggered when the user chooses to register using Google.
     */
    fun onGoogleClicked() {
        uiState.value = RegistrationState.SocialLogin(IdentityProvider.Google)
    }

    /**
     * Triggered when the user chooses to navigate to log-in.
     */
    fun onLoginClicked() { uiState.value = RegistrationState.NavigateToLogin }

    fun showValidationErrors() {
        uiState.value = currentState.copy(
            showValidationErrors = true,
            hasValidationErrors = hasValidationErrors()
        )
    }

    /**
     * Triggered when the user moved focus away from the password field.
     */
    fun onPasswordFocusLost() {
        // The error flag stays true only when validations exist and the form's current password
        // fails the validator.
        viewModelScope.launch(coroutineExceptionHandler) {
            uiState.value = currentState.copy(
                hasValidationErrors = hasValidationErrors() && !passwordValidator(currentState.password)
            )
        }
    }

    /**
     * Triggered when the user clicks the sign-up button.
     */
    fun onRegisterClicked() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // The loading form is published first; the currentState reads below return this copy.
            uiState.value = currentState.copy(isLoading = true)

            // Validate registration input.
            val isEmailValid = emailValidator(currentState.email)
            // Compares the form's stored values, which the update handlers have already trimmed.
            val passwordsMatch = currentState.password == currentState.confirmPassword
            // Example: valid email and matching passwords but terms not accepted gives false, so
            // the branch below returns without calling registerUseCase.
            val allRequirementsMet = isEmailValid && passwordsMatch && currentState.termsAccepted

            if (!allRequirementsMet) {
                // Loading is cleared here because this path returns early instead of reaching the
                // use case.
                uiState.value = currentState.copy(
                    canSubmit = false,
                    isLoading = false,
                    emailValidation = when {
                        isEmailValid -> RegistrationState.EmailValidation.Valid
                        else         -> RegistrationState.EmailValidation.Invalid
                    },

                    passwordMismatch = !passwordsMatch
                )
                return@launch
            }

            // The use case receives an empty list as its third argument; success replaces the form
            // with Registered, while any failure goes through mapFailureToState.
            uiState.value = when (val result = registerUseCase(currentState.email, currentState.password, emptyList())) {
                is SsoResult.Success -> RegistrationState.Registered
                is SsoResult.Failure -> mapFailureToState(currentState, result)
            }
        }
    }

    /**
     * Turns a registration failure into the next state: account-exists and unmapped errors keep
     * the given form with loading cleared, while incomplete-account and terms errors replace it
     * with dedicated states.
     */
    fun <T> mapFailureToState(
        form: RegistrationState.Form,
        failure: SsoResult.Failure<T>
    ): RegistrationState = when (failure.error) {
        // Marks the email as already registered so the form can show it next to the field.
        SsoError.AccountExists      -> form.copy(isLoading = false, emailValidation = RegistrationState.EmailValidation.AlreadyRegistered)
        SsoError.IncompleteAccount  -> RegistrationState.AccountIncomplete
        SsoError.TermsNotAccepted   -> RegistrationState.TermsRequired
        else                        -> form.copy(isLoading = false, showError = true)
    }

    /**
     * Lets failures produced outside onRegisterClicked be shown with the same mapping.
     */
    fun onDelegatedError(failure: SsoResult.Failure<*>) {
        viewModelScope.launch {
            uiState.value = mapFailureToState(currentState, failure)
        }
    }

    /**
     * Rebuild the ui form when returning back to the screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadUiState() {
        // Copies the view model's last inputs over the restored form, which matters after
        // saveUiState has stored the form and cleared the live value.
        viewModelScope.launch(coroutineExceptionHandler) {
            uiState.value = currentState.copy(
                email           = email,
                password        = password,
                confirmPassword = confirmPassword
            )
        }
    }

    fun onConfirmPasswordUpdated(value: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Compares the raw value with the stored trimmed one, so "abc " still differs from
            // "abc" and proceeds.
            if (value == confirmPassword) return@launch

            val trimmed = value.trim()
                .also { confirmPassword = it }

            val isConfirmPasswordValid = trimmed.isNotBlank()
            val isPasswordValid = passwordValidator(currentState.password)
            val isEmailEntered = currentState.email.isNotBlank()

            // Submission also requires the email to be marked Valid; any previous mismatch flag is
            // cleared on edit.
            uiState.value = currentState.copy(
                confirmPassword = trimmed,
                canSubmit = isPasswordValid &&
                    isConfirmPasswordValid &&
                    isEmailEntered &&
                    currentState.termsAccepted &&
                    currentState.emailValidation == RegistrationState.EmailValidation.Valid,

                passwordMismatch = false
            )
        }
    }

    fun onTermsResponseChanged(newValue: Boolean) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Unlike the field handlers, this path also blocks submission while isSubmitting is
            // set.
            val isPasswordValid = passwordValidator(currentState.password)
            val isConfirmPasswordValid = currentState.confirmPassword.isNotBlank()
            val isEmailEntered = currentState.email.isNotBlank()

            uiState.value = currentState.copy(
                termsAccepted = newValue,
                canSubmit = isPasswordValid &&
                        isConfirmPasswordValid &&
                        isEmailEntered &&
                        newValue &&
                        currentState.emailValidation == RegistrationState.EmailValidation.Valid &&
                        !currentState.isSubmitting
            )
        }
    }

    /**
     * Save the ui [RegistrationState] before backgrounding.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun saveUiState() {
        // Terms acceptance is reset so it must be given again after restore, and loading is
        // cleared so no spinner is restored.
        val form = currentState.copy(
            termsAccepted = false,
            isLoading     = false
        )
        // Runs synchronously, so the form is saved and the live value cleared before the stop
        // completes.
        savedStateHandle["KEY_REGISTRATION_STATE"] = form
        uiState.value = null
    }

    fun onEmailUpdated(value: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Same raw-versus-trimmed comparison as the other field handlers.
            if (value == email) return@launch

            val trimmed = value.trim().also { email = it }

            val isPasswordValid = passwordValidator(currentState.password)
            val isEmailEntered = trimmed.isNotBlank()
            val isConfirmPasswordEntered = currentState.confirmPassword.isNotBlank()

            // Any email edit resets emailValidation to Valid, clearing Invalid or
            // AlreadyRegistered; this canSubmit does not check emailValidation.
            uiState.value = currentState.copy(
                email = trimmed,
                canSubmit = isPasswordValid &&
                        isEmailEntered &&
                        isConfirmPasswordEntered &&
                        currentState.termsAccepted &&
                        !currentState.isSubmitting,
                emailValidation = RegistrationState.EmailValidation.Valid
            )
        }
    }

    fun onPasswordUpdated(value: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            if (value == password) return@launch

            val trimmed = value.trim()
                .also { password = it }

            // The validator is invoked on the trimmed value before its results are read below.
            val isPasswordValid = passwordValidator(trimmed) && trimmed.isNotBlank()
            val isEmailEntered = currentState.email.isNotBlank()
            val isConfirmPasswordEntered = currentState.confirmPassword.isNotBlank()

            // passwordRules takes the validator's results from the call above, so the rules shown
            // match the password just entered.
            uiState.value = currentState.copy(
                password = trimmed,
                canSubmit = isPasswordValid &&
                        isEmailEntered &&
                        isConfirmPasswordEntered &&
                        currentState.termsAccepted &&
                        currentState.emailValidation == RegistrationState.EmailValidation.Valid,

                passwordRules   = passwordValidator.results,
                passwordMismatch = false
            )
        }
    }

    /**
     * Handles unexpected coroutine failures.
     */
    private class UnexpectedErrorHandler(
        private val model: RegistrationViewModel,
        private val service: LoggingService
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Logs the exception, then clears loading and sets showError on the current form so the
         * screen leaves the spinner.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            service.logE(
                "An unexpected failure occurred",
                exception
            )

            model.uiState.value = model.currentState.copy(isLoading = false, showError = true)
        }
    }
}
