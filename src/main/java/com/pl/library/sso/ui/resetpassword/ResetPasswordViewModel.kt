/*
 * Runs a reset-password form screen. The form lives in stateLiveData, and a second LiveData maps
 * it into what the screen reads. Typing trims and validates the two password fields and sets
 * isValid. A click checks that the two fields match, shows loading, calls the reset use case and
 * turns any failure into either a navigation or a generic error. Lifecycle callbacks confirm
 * deeplink arguments on create, re-apply the typed values on start and save the form into the
 * SavedStateHandle on stop. currentForm falls back to that saved copy.
 */
package com.pl.library.sso.ui.resetpassword

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.account.ResetPasswordUseCase
import com.pl.library.sso.core.domain.usecases.auth.ConfirmJwtUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.core.validators.CompoundFieldValidator
import com.pl.library.sso.ui.common.InitialStateException
import i9.ResetPasswordState
import i9.toResetPasswordState
import navigation.NavigationTargets
import navigation.UiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The SavedStateHandle must already hold a state under KEY_RESET_PASSWORD_STATE when this is
 * built. Building it calls currentForm while stateLiveData is still empty, so a missing saved
 * state throws InitialStateException.
 */
internal class ResetPasswordViewModel(
    loggingService: LoggingService,
    private val passwordValidator: CompoundFieldValidator,
    private val confirmJwtUseCase: ConfirmJwtUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), LifecycleObserver {

    /**
     * Starts without a value, so currentForm reads the saved state until the first write here.
     */
    private val stateLiveData = MutableLiveData<UiState>()
    val uiState: LiveData<UiState>
        get() = stateLiveData

    /** What the screen shows: the form's states as the screen reads them, and the way back. */
    private val screenState = MediatorLiveData<ResetPasswordState>().apply {
        // States for which toResetPasswordState returns null are skipped, so the screen keeps its
        // previous state.
        addSource(stateLiveData) { uiState -> uiState.toResetPasswordState()?.let { value = it } }
    }
    val state: LiveData<ResetPasswordState>
        get() = screenState

    fun onBackPressed() {
        // Set directly on the mediator, so stateLiveData and the saved form are left unchanged.
        screenState.value = ResetPasswordState.Back
    }

    /**
     * Used by the click and start coroutines. An exception thrown there is logged and turns the
     * remembered form into a generic error with the spinner off.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        loggingService.logE("An unexpected failure occurred", exception)
        stateLiveData.value = currentForm().copy(
            isLoading = false,
            showGenericError = true
        )
    }

    /**
     * Returned when no Form has been seen yet, for example when the saved state is not a Form.
     */
    private var lastForm = UiState.Form()

    // Uses the live state, falling back to the saved state, and remembers the last form seen.
    fun currentForm(): UiState.Form {
        val currentState =
            stateLiveData.value ?: savedStateHandle.get<UiState>("KEY_RESET_PASSWORD_STATE")
            ?: throw InitialStateException()
        // After reset() sets Idle, or after Success or Navigate, the last Form is still returned,
        // so later copies build on it.
        if (currentState is UiState.Form) {
            lastForm = currentState
        }
        return lastForm
    }

    private val initialEmail = currentForm().email

    /**
     * True whenever the validator has any validations configured, not whether the password
     * currently fails them.
     */
    fun hasValidationErrors(): Boolean {
        return passwordValidator.validations.isNotEmpty()
    }

    fun reset() {
        stateLiveData.value = UiState.Idle
    }

    fun onPasswordFocusGained() {
        viewModelScope.launch {
            stateLiveData.value = currentForm().copy(
                showValidationErrors = hasValidationErrors()
            )
        }
    }

    fun onPasswordFocusLost() {
        viewModelScope.launch {
            // Errors stay shown only if validations exist and the current password fails them. A
            // password that fails gives true, and one that passes hides them.
            stateLiveData.value = currentForm().copy(
                showValidationErrors = (hasValidationErrors() &&
                        !passwordValidator.invoke(currentForm().password))
            )
        }
    }

    fun onResetPasswordClicked() {
        viewModelScope.launch(exceptionHandler) {
            // For example, "a1" against "a2" marks a mismatch and returns without calling the use
            // case or showing loading.
            if (currentForm().password != currentForm().confirmPassword) {
                stateLiveData.value = currentForm().copy(
                    isValid = false,
                    isLoading = false,
                    showMismatchError = true
                )
                return@launch
            }
            // Published before the suspending call so the spinner shows while it runs.
            stateLiveData.value = currentForm().copy(isLoading = true)

            val result = resetPasswordUseCase(currentForm().password, currentForm().confirmPassword)
            // Success replaces the form with UiState.Success. currentForm will still return the
            // form that was remembered before it.
            stateLiveData.value = when (result) {
                is SsoResult.Failure -> failureState(currentForm(), result)
                is SsoResult.Success -> UiState.Success
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun handleDeeplink() {
        viewModelScope.launch {
            // If any of the three arguments is missing, nothing happens. A successful confirmation
            // also leaves the state untouched.
            val secretKey = savedStateHandle.get<String>("key") ?: return@launch
            val clientId = savedStateHandle.get<String>("client_id") ?: return@launch
            val userName = savedStateHandle.get<String>("tab_id") ?: return@launch
            val result = confirmJwtUseCase(secretKey, clientId, userName)
            if (result is SsoResult.Failure) {
                stateLiveData.value = failureState(currentForm(), result)
            }
        }
    }

    fun <T> failureState(form: UiState.Form, failure: SsoResult.Failure<T>): UiState {
        // ResetCredentialsLinkExpired and Unauthorized lead to the forgot-password result with the
        // failure under "delegatedError". VerifyGuardian leads to the login result under
        // "delegatedFailure". Any other error keeps the form, turns loading off and shows the
        // generic error.
        return when (failure.error) {
            SsoError.ResetCredentialsLinkExpired,
            SsoError.Unauthorized -> {
                UiState.Navigate(
                    "forgotPasswordResultBundle",
                    bundleOf("delegatedError" to failure),
                    NavigationTargets.forgotPasswordResult)
            }
            SsoError.VerifyGuardian -> {
                UiState.Navigate(
                    "loginResultBundle",
                    bundleOf("delegatedFailure" to failure),
                    NavigationTargets.loginResult)
            }
            else -> form.copy(isValid = true, isLoading = false, showGenericError = true)
        }
    }

    var passwordInput = ""

    fun onPasswordUpdated(value: String) {
        viewModelScope.launch {
            // Skips the update when the incoming text equals the stored value.
            if (passwordInput == value) {
                return@launch
            }
            val pwValue = value.trim()
            passwordInput = pwValue
            val newPassword = passwordValidator.invoke(pwValue)
            val confirmNotEmpty = currentForm().confirmPassword.isNotBlank()
            // Valid only when the password passes and the confirmation is non-blank. Typing
            // in an empty confirmation always leaves isValid false.
            val resetWithMismatch = confirmNotEmpty

            passwordInput = pwValue
            // Clearing showMismatchError means an earlier mismatch message disappears as soon as
            // the user types again.
            stateLiveData.value = currentForm().copy(
                password = pwValue,
                validationResults = passwordValidator.results,
                isValid = newPassword && resetWithMismatch,
                showMismatchError = false
            )
        }
    }

    var confirmPasswordInput = ""

    fun onConfirmPasswordUpdated(value: String) {
        viewModelScope.launch {
            if (confirmPasswordInput == value) {
                return@launch
            }

            // This local shadows the property, which is why the property is written through the
            // this@ qualifier.
            val confirmPasswordInput = value.trim()
            this@ResetPasswordViewModel.confirmPasswordInput = confirmPasswordInput
            val confirmNotEmpty = confirmPasswordInput.isNotBlank()
            val newPassword = passwordValidator.invoke(currentForm().password)

            this@ResetPasswordViewModel.confirmPasswordInput = confirmPasswordInput
            stateLiveData.value = currentForm().copy(
                confirmPassword = confirmPasswordInput,
                isValid = newPassword && confirmNotEmpty,
                showMismatchError = false
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadUiState() {
        // Puts the last typed values back into the form. On a new instance both are still "", so
        // the form's password fields are set to empty.
        viewModelScope.launch(exceptionHandler) {
            stateLiveData.value = currentForm().copy(
                password = passwordInput,
                confirmPassword = confirmPasswordInput
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun saveUiState() {
        // Save the form data with the loading spinner hidden
        val form = currentForm().copy(isLoading = false)
        // This is the key currentForm falls back to, so a recreated instance starts from this
        // form.
        savedStateHandle["KEY_RESET_PASSWORD_STATE"] = form
        stateLiveData.value = form
    }

}
