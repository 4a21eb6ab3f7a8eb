/*
 * Holds the multi-factor screen state and runs verification. Code edits update otp and emit a
 * Content state. Verifying calls authWithOtpUseCase and maps the result to Exit, a navigation
 * state, or Content with error flags. On stop, the current content is written to savedStateHandle
 * with the code blanked and the live state is cleared; on start, it is re-emitted with the
 * in-memory otp. Every update copies currentState, which throws InitialStateException when neither
 * live nor saved state exists.
 */
package com.pl.library.sso.ui.mfa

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
import com.pl.library.sso.core.domain.usecases.account.ResendVerifyEmailUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithOtpUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.ui.common.InitialStateException
import screen.MfaState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class MfaViewModel(
    loggingService: LoggingService,
    private val authWithOtpUseCase: AuthWithOtpUseCase,
    private val resendVerifyEmailUseCase: ResendVerifyEmailUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), LifecycleObserver {

    private val state = MutableLiveData<MfaState>()
    private val liveUiState: LiveData<MfaState> by lazy { state }
    /**
     * Attached only to the coroutine launched in loadUiState.
     */
    private val exceptionHandler = ExceptionHandler(this, loggingService)

    /**
     * Kept apart from the state because saveUiState stores an empty code. This field is what puts
     * the typed digits back on restart.
     */
    private var otp = ""
    /**
     * Returned by currentState whenever the live value is a navigation state and not Content.
     */
    private var lastContentState = MfaState.Content()

    val uiState: LiveData<MfaState> get() = liveUiState

    // Falls back to the saved state; non-content states yield the last known content state
    val currentState: MfaState.Content
        get() {
            // Example: after navigateBack, state.value is NavigateBack, so the previous
            // lastContentState is returned. After saveUiState, state.value is null, so the saved
            // copy is read instead.
            val state = (state.value ?: savedStateHandle.get<MfaState>(KEY_MFA_STATE)) ?: throw InitialStateException()
            if (state is MfaState.Content) lastContentState = state
            return lastContentState
        }

    fun getOtp() = otp

    fun updateCode(code: CharSequence) {
        otp = "$code"
        // Example: "12345" leaves verify disabled, while "123456" enables it. Any edit also clears
        // the input error.
        state.value = currentState.copy(code = "$code", isInputError = false, isVerifyEnabled = isOtpComplete(otp), isLoading = false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadUiState() {
        viewModelScope.launch(exceptionHandler) {
            // Restores the saved Content with the otp held in memory.
            state.value = currentState.copy(code = otp)
        }
    }

    /**
     * Non-digits are ignored and the digit count must be exactly six. "12-3456" passes; "1234567"
     * fails.
     */
    fun isOtpComplete(otp: String) = otp.filter { it.isDigit() }.length == OTP_LENGTH

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun saveUiState() {
        // Setting state to null makes the next currentState read this saved copy.
        savedStateHandle[KEY_MFA_STATE] = currentState.copy(code = "", isLoading = false)
        state.value = null
    }

    fun navigateBack() {
        state.value = MfaState.NavigateBack
    }

    fun onCodeSubmitted() {
        // Called when the input reports a finished code. It verifies only if the stored code has
        // six digits.
        if (isOtpComplete(currentState.code)) onVerifyClicked()
    }

    fun onVerifyClicked() {
        // Disabling verify and showing loading before the request keeps the button from starting a
        // second call.
        state.value = currentState.copy(isVerifyEnabled = false, isLoading = true)
        viewModelScope.launch {
            authWithOtpUseCase(currentState.code).also { result ->
                state.value = when (result) {
                    is SsoResult.Success -> MfaState.Exit
                    is SsoResult.Failure -> currentState.mapErrors(result)
                }
            }
        }
    }

    /**
     * Declared inside the view model so it can call resendVerifyEmailUseCase, and suspend because
     * that call suspends.
     */
    suspend fun <T> MfaState.Content.mapErrors(failure: SsoResult.Failure<T>): MfaState {
        return when (failure.error) {
            // isVerifyEnabled stays false from onVerifyClicked. Only a code edit through
            // updateCode enables it again.
            SsoError.InvalidOtp -> copy(
                isInputError = true,
                isLoading = false,
            )
            SsoError.Unverified -> {
                // The resend result is not checked; navigation happens either way.
                resendVerifyEmailUseCase()
                MfaState.NavigateToVerifyEmail
            }
            SsoError.IncompleteAccount -> MfaState.NavigateToIncompleteAccount
            else -> copy(
                isVerifyEnabled = true,
                isErrorVisible = true,
                isInputError = false,
                isLoading = false,
            )
        }
    }

    private class ExceptionHandler(
        private val model: MfaViewModel,
        private val service: LoggingService,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Logs the throwable, stops loading and shows the error banner on the current content.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            service.logE("An unexpected failure occurred", exception)
            model.state.value = model.currentState.copy(isLoading = false, isErrorVisible = true)
        }
    }

    private companion object {
        const val KEY_MFA_STATE = "KEY_MFA_STATE"
        const val OTP_LENGTH = 6
    }
}
