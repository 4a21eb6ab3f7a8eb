/*
 * Holds the forgot-password screen state in one LiveData, where Form values carry the email, the
 * loading and enabled flags, and the errors, while the other states are one-shot navigation
 * events. currentForm resolves the latest form from the LiveData, then from SavedStateHandle, and
 * throws InitialStateException when neither has one. Once a navigation event replaces the form, it
 * falls back to the last form it read. ON_STOP saves the form with loading cleared and ON_START
 * republishes it. Sending validates the email, shows loading, calls the use case and maps the
 * result through withError.
 */
package com.pl.library.sso.ui.forgotpassword

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.account.SendResetCredentialsEmailUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.core.validators.FieldValidator
import com.pl.library.sso.ui.common.InitialStateException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import passwordreset.ForgotPasswordUiState

private const val KEY_FORGOT_PASSWORD_STATE = "KEY_FORGOT_PASSWORD_STATE"

internal class ForgotPasswordViewModel(
  loggingService: LoggingService,
  private val emailValidator: FieldValidator,
  private val sendResetCredentialsEmailUseCase: SendResetCredentialsEmailUseCase,
  private val savedStateHandle: SavedStateHandle,
) : ViewModel(), LifecycleObserver {

  private val stateLiveData = MutableLiveData<ForgotPasswordUiState>()
  /**
   * getUiState exposes this same LiveData instance through the read-only LiveData type.
   */
  private val uiStateLazy = lazy { stateLiveData }

  /**
   * Used by loadUiState and onSendEmailClicked; an uncaught failure there becomes a Generic banner
   * with loading cleared, so the send button is usable again.
   */
  private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    loggingService.logE("An unexpected failure occurred", exception)
    stateLiveData.value = currentForm.copy(
      loading = false,
      bannerError = ForgotPasswordUiState.BannerError.Generic,
    )
  }
  /**
   * Starts as a default Form() and is replaced each time currentForm reads a Form, e.g. after
   * NavigateBack it still returns the form shown before.
   */
  private var lastForm = ForgotPasswordUiState.Form()

  // Falls back to the last known form while the current state is a navigation event.
  val currentForm: ForgotPasswordUiState.Form
    get() {
      val state = stateLiveData.value ?: savedStateHandle.get<ForgotPasswordUiState>(
        KEY_FORGOT_PASSWORD_STATE
      )
      ?: throw InitialStateException()

    return (state as? ForgotPasswordUiState.Form)
      ?.also { lastForm = it }
        ?: lastForm
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun loadUiState() {
    // viewModelScope runs on the main dispatcher, which LiveData.value assignment requires.
    viewModelScope.launch(exceptionHandler) {
      // enabled is recomputed from the stored email, so a blank email republishes a disabled
      // button.
      stateLiveData.value = currentForm
        .copy(
          email = email,
          enabled = email.isNotBlank()
        )
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun saveUiState() {
    // Loading is cleared so a restored form never starts in the loading state.
    val savedState = currentForm.copy(
      loading = false,
    )
    savedStateHandle.set(KEY_FORGOT_PASSWORD_STATE, savedState)
    // Replacing any pending navigation event with the form keeps LiveData from replaying that
    // event to the observer of a recreated view.
    stateLiveData.value = savedState
  }

  fun onDelegatedError(failure: SsoResult.Failure<*>) {
    // Launched without exceptionHandler, unlike the other launches.
    viewModelScope.launch {
      stateLiveData.value = withError(currentForm, failure)
    }
  }

  fun onEmailChanged(value: String) {
    if (email == value) return

    email = value.trim()

    // Any edit clears both the field and banner errors.
    stateLiveData.value = currentForm.copy(
      email = email,
      enabled = value.isNotBlank(),
      fieldError = ForgotPasswordUiState.FieldError.None,
      bannerError = ForgotPasswordUiState.BannerError.None
    )
  }

  fun navigateBack() {
    stateLiveData.value = ForgotPasswordUiState.NavigateBack
  }

  fun onErrorRetry() {
    stateLiveData.value = ForgotPasswordUiState.NavigateToRegister
  }

  fun onSendEmailClicked() {
    viewModelScope.launch(exceptionHandler) {
      // Validates the trimmed form email; an invalid email only sets the field error and leaves
      // loading unchanged.
      if (!emailValidator.invoke(currentForm.email)) {
        stateLiveData.value = currentForm.copy(fieldError = ForgotPasswordUiState.FieldError.InvalidEmail  )
        return@launch
      }

      // Loading is published before the use case runs, so the currentForm passed to withError is
      // this loading form.
      stateLiveData.value = currentForm.copy(loading = true)

      stateLiveData.value = when (val result = sendResetCredentialsEmailUseCase.invoke(currentForm.email)) {
        is SsoResult.Success -> ForgotPasswordUiState.EmailSent
        is SsoResult.Failure -> withError(currentForm, result)
      }
    }
  }

  /**
   * Every branch re-enables the button and clears loading; NoAccount maps to a field error, an
   * expired link to its banner, and all other errors to the Generic banner, while the form's other
   * error stays as it was.
   */
  fun withError(form: ForgotPasswordUiState.Form, result: SsoResult.Failure<*>): ForgotPasswordUiState = when (result.error) {
    is SsoError.NoAccount -> form.copy(
      enabled = true,
      loading = false,
      fieldError = ForgotPasswordUiState.FieldError.NoAccount,
    )
    is SsoError.ResetCredentialsLinkExpired -> form.copy(
      enabled = true,
      loading = false,
      bannerError = ForgotPasswordUiState.BannerError.LinkExpired,
    )
    else -> form.copy(
      enabled = true,
      loading = false,
      bannerError = ForgotPasswordUiState.BannerError.Generic,
    )
  }

  /**
   * Declared last because its initializer calls currentForm, which needs stateLiveData,
   * savedStateHandle and lastForm; at construction the LiveData is empty, so the value comes from
   * saved state or InitialStateException is thrown.
   */
  var email: String = currentForm.email
    private set

  fun getUiState(): LiveData<ForgotPasswordUiState> = uiStateLazy.value
}
