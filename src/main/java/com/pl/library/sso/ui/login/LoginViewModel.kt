/*
 * Runs a login screen by keeping one LoginUiModel in LiveData. Field edits rebuild a FormState,
 * and button handlers either emit one-off events or run auth use cases in viewModelScope. Failures
 * are mapped to field errors, notices or dedicated states. Lifecycle callbacks try a deep-link
 * login on create, republish the form on start, and on pause persist the form and clear the live
 * value. Constructing the class reads formState for the email, so it throws InitialStateException
 * unless SavedStateHandle already holds a saved form.
 */
package com.pl.library.sso.ui.login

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
import com.pl.library.sso.core.domain.usecases.ClearCacheUseCase
import com.pl.library.sso.core.domain.usecases.account.ResendGuardianEmailUseCase
import com.pl.library.sso.core.domain.usecases.account.ResendVerifyEmailUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCodeUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCredentialsUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithJwtUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.core.validators.FieldValidator
import com.pl.library.sso.domain.entities.IdentityProvider
import com.pl.library.sso.ui.common.InitialStateException

import loginui.LoginUiModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class LoginViewModel(
    private val loggingService: LoggingService,
    private val emailValidator: FieldValidator,
    private val authWithCredentialsUseCase: AuthWithCredentialsUseCase,
    private val authWithCodeUseCase: AuthWithCodeUseCase,
    private val authWithJwtUseCase: AuthWithJwtUseCase,
    private val resendVerifyEmailUseCase: ResendVerifyEmailUseCase,
    private val resendGuardianEmailUseCase: ResendGuardianEmailUseCase,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleObserver {

    /**
     * The only source of UI state; uiStateLazy returns this same object, so uiState is a read-only
     * view of it.
     */
    private val mutableUiState = MutableLiveData<LoginUiModel>()
    private val uiStateLazy: Lazy<MutableLiveData<LoginUiModel>> = lazy { mutableUiState }
    /**
     * Returned by formState whenever the current value is an event such as Success or Back. It is
     * refreshed only as a side effect of reading formState while a FormState is current.
     */
    private var lastFormState = LoginUiModel.FormState()

    private val exceptionHandler = LoginErrorHandler()

    // Keeps the last form state while a one-off event is the current value
    val formState: LoginUiModel.FormState
        get() {
            // The live value wins. The saved form is used only when the live value is null, for
            // example after saveUiState has cleared it.
            val state = mutableUiState.value ?: savedStateHandle.get<LoginUiModel>(KEY_LOGIN_STATE)
                ?: throw InitialStateException()
            if (state is LoginUiModel.FormState) lastFormState = state
            return lastFormState
        }

    val uiState: LiveData<LoginUiModel>
        get() = uiStateLazy.value

    /**
     * Read once at construction from the saved form. Later it holds the trimmed text from
     * onEmailChanged.
     */
    var email: String = formState.email
        private set
    /**
     * Not restored from saved state, so it starts empty. loadUiState then writes this value over
     * the form's password.
     */
    var password: String = ""
        private set

    fun onEmailChanged(value: String) {
        // Compares the raw input with the stored trimmed value. Typing "a " after "a" passes this
        // check and stores "a" again.
        if (value == email) return

        email = value.trim()
        // isNotBlank ignores whitespace, so the untrimmed value gives the same result as the
        // trimmed one.
        val isPasswordProvided = formState.password.isNotBlank()
        val isEmailProvided = value.isNotBlank()
        val isLoginEnabled = isPasswordProvided && isEmailProvided
        // Any email edit also clears the field error and the password error.
        mutableUiState.value = formState.copy(
            email = email,
            isLoginEnabled = isLoginEnabled,
            fieldError = LoginUiModel.FieldError.None,
            isPasswordError = false
        )
    }

    fun onPasswordChanged(value: String) {
        if (value == password) return

        password = value.trim()
        val isPasswordProvided = value.isNotBlank()
        val isEmailProvided = formState.email.isNotBlank()
        val isLoginEnabled = isPasswordProvided && isEmailProvided
        // Unlike an email change, this leaves fieldError as it is.
        mutableUiState.value = formState.copy(
            password = password,
            isLoginEnabled = isLoginEnabled,
            isPasswordError = false
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadUiState() {
        // Overwrites the form's email and password with the tracked fields. Failures go to
        // LoginErrorHandler.
        viewModelScope.launch(exceptionHandler) {
            mutableUiState.value = formState.copy(
                email = email,
                password = password
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun saveUiState() {
        // isLoading is forced to false so a restored form is not stuck in loading.
        savedStateHandle.set(
            KEY_LOGIN_STATE, formState.copy(
                isLoading = false
            )
        )
        // Clearing the value makes the next formState read fall back to the saved form. Observers
        // also receive null.
        mutableUiState.value = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun handleDeeplinks() {
        viewModelScope.launch {
            loggingService.log("login >>> handleDeeplinks >>> Attempting to handle deeplinks... ")
            when {
                // The auth code is checked first, so if both deep-link keys are present only the
                // code is used. A key present with a null value ends the coroutine without any
                // state change.
                savedStateHandle.contains(KEY_AUTH_CODE) -> {
                    val authCode: String? = savedStateHandle.get(KEY_AUTH_CODE)
                    loggingService.log("login >>> handleDeeplinks >>> Social Auth >>> AuthCode = ${if (authCode != null) "<hidden>" else ""} ")
                    val result = authCode?.let { authWithCodeUseCase(it) } ?: return@launch
                    mutableUiState.value = when (result) {
                        is SsoResult.Success -> LoginUiModel.Success
                        is SsoResult.Failure -> mapErrors(formState, result)
                    }
                }

                savedStateHandle.contains(KEY_TOKEN_AUTH) -> {
                    val jwt: String? = savedStateHandle.get(KEY_TOKEN_AUTH)
                    val clientId: String? = savedStateHandle.get(KEY_CLIENT_ID)
                    val tabId: String? = savedStateHandle.get(KEY_TAB_ID)
                    loggingService.log("login >>> handleDeeplinks >>> Token Auth >>> JWT = ${if (jwt != null) "<hidden>" else ""}, clientId = $clientId, tabId = $tabId")
                    // jwt, clientId and tabId are all required. If any is null, the coroutine
                    // returns without changing state.
                    val result = jwt?.let {
                        clientId?.let { clientId ->
                            tabId?.let { tabId ->
                                authWithJwtUseCase(it, clientId, tabId)
                            }
                        }
                    } ?: return@launch
                    mutableUiState.value = when (result) {
                        is SsoResult.Success -> LoginUiModel.Success
                        is SsoResult.Failure -> mapErrors(formState, result)
                    }
                }

                else -> {
                    loggingService.log("login >>> handleDeeplinks >>> No deeplinks to handle")
                }
            }
        }
    }

    fun onDismissDialog() {
        mutableUiState.value = LoginUiModel.Dismiss
    }

    fun onBackClicked() {
        viewModelScope.launch(exceptionHandler) {
            // The cache clear runs asynchronously. Back is emitted at once without waiting for it.
            clearCacheUseCase.invoke()
        }
        mutableUiState.value = LoginUiModel.Back
    }

    fun onLoginClicked() {
        viewModelScope.launch(exceptionHandler) {
            // An invalid email only sets the Invalid field error, and no auth call is made.
            if (!emailValidator.invoke(formState.email)) {
                mutableUiState.value = formState.copy(
                    fieldError = LoginUiModel.FieldError.Invalid
                )
                return@launch
            }

            // The button stays disabled and loading shows while the suspend call runs.
            mutableUiState.value = formState.copy(
                isLoginEnabled = false,
                isLoading = true
            )

            // Credentials come from the form, not from the email and password fields. formState
            // here is the loading copy emitted just above.
            val result = authWithCredentialsUseCase.invoke(formState.email, formState.password)

            // Built after the call, so any error is shown on a re-enabled form that is no longer
            // loading.
            val uiState: LoginUiModel.FormState = formState.copy(
                isLoginEnabled = true,
                isLoading = false
            )

            mutableUiState.value = when (result) {
                is SsoResult.Success -> LoginUiModel.Success
                is SsoResult.Failure -> mapErrors(uiState, result)
            }
        }
    }

    fun onGoogleClicked() {
        mutableUiState.value = LoginUiModel.SocialLogin(IdentityProvider.Google)
    }

    fun onFacebookClicked() {
        mutableUiState.value = LoginUiModel.SocialLogin(IdentityProvider.Facebook)
    }

    fun onCreateAccountClicked() {
        mutableUiState.value = LoginUiModel.OpenWeb
    }

    fun onForgotPasswordClicked() {
        mutableUiState.value = LoginUiModel.OpenWeb
    }

    fun onResendGuardianEmailClicked() {
        viewModelScope.launch {
            // Success keeps the form and adds the GuardianEmailSent notice.
            mutableUiState.value = when (val result = resendGuardianEmailUseCase.invoke()) {
                is SsoResult.Success -> formState.copy(notice = LoginUiModel.Notice.GuardianEmailSent)
                is SsoResult.Failure -> mapErrors(formState, result)
            }
        }
    }

    /**
     * The formState parameter shadows the property, so callers choose the base form.
     * InvalidPassword flags the password and clears the field error. Unverified also triggers a
     * verification-email resend, whose result is ignored. Errors not matched here become the
     * Generic notice.
     */
    suspend fun <T> mapErrors(formState: LoginUiModel.FormState, failure: SsoResult.Failure<T>): LoginUiModel =
        when (failure.error) {
            is SsoError.InvalidPassword -> formState.copy(
                fieldError = LoginUiModel.FieldError.None,
                isPasswordError = true
            )

            SsoError.NoAccount -> formState.copy(fieldError = LoginUiModel.FieldError.NoAccount)
            SsoError.MissingOtp -> LoginUiModel.MissingOtp
            SsoError.Unverified -> LoginUiModel.Unverified.also { resendVerifyEmailUseCase.invoke() }
            SsoError.TermsNotAccepted -> LoginUiModel.TermsNotAccepted
            SsoError.VerifyLinkExpired -> formState.copy(notice = LoginUiModel.Notice.VerifyLinkExpired)
            SsoError.VerifyGuardian -> formState.copy(notice = LoginUiModel.Notice.VerifyGuardian)
            SsoError.InvalidCredentials -> formState.copy(notice = LoginUiModel.Notice.InvalidCredentials)
            else -> formState.copy(notice = LoginUiModel.Notice.Generic)
        }

    /**
     * Maps a failure produced outside this class against the current form.
     */
    fun onDelegatedError(failure: SsoResult.Failure<*>) {
        viewModelScope.launch {
            mutableUiState.value = mapErrors(formState, failure)
        }
    }

    /**
     * Active only for coroutines launched with exceptionHandler. It logs the exception, then
     * restores a usable form with the Generic notice.
     */
    private inner class LoginErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            loggingService.logE("An unexpected failure occurred", exception)
            mutableUiState.value = formState.copy(
                isLoginEnabled = formState.email.isNotBlank() && formState.password.isNotBlank(),
                isLoading = false,
                notice = LoginUiModel.Notice.Generic
            )
        }
    }

    companion object {
        /**
         * Deep-link argument keys read by handleDeeplinks.
         */
        internal const val KEY_AUTH_CODE = "code"
        internal const val KEY_TOKEN_AUTH = "key"
        internal const val KEY_TAB_ID = "tab_id"
        internal const val KEY_CLIENT_ID = "client_id"
        /**
         * Key under which saveUiState persists the form and formState reads it back.
         */
        private const val KEY_LOGIN_STATE = "KEY_LOGIN_STATE"
    }
}
