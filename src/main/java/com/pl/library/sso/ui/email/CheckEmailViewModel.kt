/*
 * Backs a screen that asks the user to check their email. A resend click sends either a
 * verification email or a reset-credentials email, chosen by the form's type, and runs a
 * one-second countdown at the same time. The form state is read from the LiveData when it holds a
 * Form, otherwise from the SavedStateHandle. ON_START publishes that state and ON_STOP stores it.
 * Exceptions thrown inside the resend coroutine are logged and shown as an error on the form.
 */
package com.pl.library.sso.ui.email

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import uistate.CheckEmailUiState
import uistate.EmailCheckType
import uistate.NavOptions

import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.account.ResendVerifyEmailUseCase
import com.pl.library.sso.core.domain.usecases.account.SendResetCredentialsEmailUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.ui.common.InitialStateException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CheckEmailViewModel(
    loggingService: LoggingService,
    private val resendVerifyEmailUseCase: ResendVerifyEmailUseCase,
    private val sendResetCredentialsEmailUseCase: SendResetCredentialsEmailUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleObserver {
    /**
     * Lazy because this property is declared before uiState; an eager initializer would run first
     * and capture null.
     */
    private val exposedUiState: LiveData<CheckEmailUiState> by lazy { uiState }
    private val uiState = MutableLiveData<CheckEmailUiState>()
    private val exceptionHandler =
        UnexpectedErrorHandler(CoroutineExceptionHandler, this, loggingService)
    /**
     * Holds the countdown started by the latest click so onCleared can cancel it.
     */
    private var resendJob: Job? = null
    /**
     * Counts clicks, failed requests included, and gates the change-email button.
     */
    private var resendCount = 0

    override fun onCleared() {
        super.onCleared()

        resendJob?.cancel()
    }

    /**
     * Falls back to the saved copy while the LiveData holds Loading, Sent, Navigate or nothing,
     * and throws when neither source has a Form.
     */
    val formState: CheckEmailUiState.Form
        get() = uiState.value as? CheckEmailUiState.Form
            ?: savedStateHandle["check_email_state"]
            ?: throw InitialStateException()

    /**
     * A VerifyGuardian error becomes navigation that carries the failure in a bundle; any other
     * error keeps the form and sets its error flag.
     */
    fun <T> toFailureState(form: CheckEmailUiState.Form, failure: SsoResult.Failure<T>): CheckEmailUiState =
        if (failure.error == SsoError.VerifyGuardian) {
            CheckEmailUiState.Navigate(
                "loginResultBundle",
                bundleOf(
                    "delegatedFailure" to failure
                ),
                NavOptions.defaultOptions()
            )
        } else {
            form.copy(error = true)
        }

    /**
     * With remainingSeconds 30 it emits 30 down to 1, one per second, then restores 30 with
     * clickedResend false. Each step re-reads formState, so fields set by the finished request are
     * kept.
     */
    suspend fun startTimer() {
        val startSeconds = formState.remainingSeconds
        var timeInSeconds = startSeconds
        while (timeInSeconds >= 1L) {
            uiState.value = formState.copy(
                clickedResend = true,
                remainingSeconds = timeInSeconds
            )
            delay(TimeUnit.SECONDS.toMillis(1L))
            timeInSeconds--
        }
        uiState.value = formState.copy(
            clickedResend = false,
            remainingSeconds = startSeconds
        )
    }

    fun getUiStateLiveData(): LiveData<CheckEmailUiState> = exposedUiState

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadUiState() {
        uiState.value = formState
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun saveUiState() {
        // Written under the same key that formState falls back to.
        savedStateHandle["check_email_state"] = formState
    }

    fun showLoadingState() {
        uiState.value = CheckEmailUiState.Loading
    }

    fun showSentState() {
        uiState.value = CheckEmailUiState.Sent
    }

    fun onResendEmailClicked() {
        viewModelScope.launch(exceptionHandler) {
            // The timer runs as a child of this coroutine, concurrently with the request below.
            resendJob = async { startTimer() }

            resendCount += 1

            val newState = when (formState.type) {
                EmailCheckType.VerifyEmail -> resendVerifyEmailUseCase()
                EmailCheckType.ResetCredentials -> sendResetCredentialsEmailUseCase(formState.email)
            }.let {
                when (it) {
                    is SsoResult.Success ->
                        formState.copy(
                            clickedResend = true,
                            changeEmailButtonPresent = formState.email.isNotBlank() && resendCount > 1
                        )
                    is SsoResult.Failure -> toFailureState(formState, it)
                }
            }

            uiState.value = newState
        }
    }

    /**
     * Registered under CoroutineExceptionHandler's key, so the coroutine context treats it as the
     * exception handler.
     */
    private class UnexpectedErrorHandler(
        key: CoroutineContext.Key<*>,
        private val model: CheckEmailViewModel,
        private val service: LoggingService
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            service.logE("An unexpected failure occurred", exception)

            // This reads formState, so it relies on a Form existing in the LiveData or in saved
            // state.
            model.uiState.value = model.formState.copy(error = true)
        }
    }
}
