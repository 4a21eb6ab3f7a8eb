/*
 * Drives the authentication screen's state. On lifecycle start it makes sure a registration form
 * is available, then turns any pending deep link into an AuthState.Navigate for observers. Links
 * that arrive before any Navigate state exists are parked in the SavedStateHandle under
 * KEY_DEEPLINK, where handleDeepLink's default argument picks them up. Guardian-verification links
 * go through the underage approval use case and carry its success flag. Coroutines launched here
 * share one handler that logs a failure and posts Idle.
 */
package com.pl.library.sso.ui.auth

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.domain.usecases.ClearCacheUseCase
import com.pl.library.sso.core.domain.usecases.auth.ApproveUnderageAccountUseCase
import com.pl.library.sso.core.logging.LoggingService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AuthenticationViewModel(
    private val loggingService: LoggingService,
    private val formRepository: FormRepository,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val approveUnderageAccountUseCase: ApproveUnderageAccountUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleObserver {

    private val uiState = MutableLiveData<AuthState>()
    private val uiStateLazy = lazy { uiState }
    private val exceptionHandler = DeepLinkExceptionHandler(this)

    companion object {
        const val KEY_DEEPLINK = "KEY_DEEPLINK"
    }

    /**
     * viewModelScope is cancelled once the view model is cleared, so cache clearing is launched on
     * GlobalScope to let it finish.
     */
    override fun onCleared() {
        super.onCleared()
        GlobalScope.launch(exceptionHandler) {
            clearCacheUseCase()
        }
    }

    /**
     * Returns the same private MutableLiveData, typed as read-only, so observers see every
     * internal write.
     */
    fun getUiStateLiveData(): LiveData<AuthState> {
        return uiStateLazy.value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun loadForm() {
        // Use the existing form if it can be read, otherwise fetch it
        viewModelScope.launch(exceptionHandler) {
            // A throw from getRegistrationForm is taken to mean no readable form exists, and any
            // such failure leads to a network fetch.
            try {
                formRepository.getRegistrationForm()
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled scope ends the coroutine instead of being treated
                // as a missing form and starting a fetch.
                throw e
            } catch (e: Exception) {
                val response = formRepository.fetchRegistrationForm()
                // Only a successful fetch goes on to route the deep link; any other result leaves
                // the screen Idle.
                when (response) {
                    is SsoResult.Success -> handleDeepLink()
                    else -> uiState.postValue(AuthState.Idle)
                }
                return@launch
            }
            handleDeepLink()
        }
    }

    /**
     * With no argument, this reads the parked link. A null link reaches the else branch and yields
     * Navigate(null).
     */
    suspend fun handleDeepLink(deeplink: Uri? = savedStateHandle.get<Uri>(KEY_DEEPLINK)) {
        val verifyGuardianDeeplinkPath = "/verify-guardian-email-token"
        when {
            deeplink?.path == verifyGuardianDeeplinkPath -> {
                // If key, client_id or tab_id is missing, the method returns without setting any
                // state, so the UI keeps its previous state.
                val key = deeplink.getQueryParameter("key") ?: return
                val clientId = deeplink.getQueryParameter("client_id") ?: return
                val tabId = deeplink.getQueryParameter("tab_id") ?: return
                when (approveUnderageAccountUseCase(key, clientId, tabId)) {
                    is SsoResult.Success -> uiState.value = AuthState.Navigate(deeplink, true)
                    is SsoResult.Failure -> uiState.value = AuthState.Navigate(deeplink, false)
                }
            }
            else -> {
                uiState.value = AuthState.Navigate(deeplink)
            }
        }
    }

    fun onDeeplinkReceived(deeplink: Uri) {
        loggingService.log("AuthenticationViewModel >>> onDeeplinkReceived >>> Attempting to route deeplink... >>> deeplink = $deeplink")
        viewModelScope.launch(exceptionHandler) {
            // A Navigate state means loading has finished, so the link is routed at once.
            // Otherwise it is parked for handleDeepLink to read after loadForm completes.
            when (uiState.value) {
                is AuthState.Navigate -> handleDeepLink(deeplink)
                else -> savedStateHandle.set(KEY_DEEPLINK, deeplink)
            }
        }
    }

    /**
     * Removes the parked link so a later handleDeepLink call with the default argument does not
     * route it again.
     */
    fun clearDeepLink() {
        savedStateHandle.remove<Uri>(KEY_DEEPLINK)
        uiState.value = AuthState.Navigate()
    }

    fun onVerifyGuardianRetryClicked(deeplink: Uri?) {
        viewModelScope.launch(exceptionHandler) {
            when {
                // With no link to retry, it emits a Navigate carrying a failed verification flag.
                deeplink != null -> handleDeepLink(deeplink)
                else -> uiState.value = AuthState.Navigate(deeplink, false)
            }
        }
    }

    private class DeepLinkExceptionHandler(
        private val viewModel: AuthenticationViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * Uses postValue because the handler may run on a thread other than the main thread,
         * including for the GlobalScope launch in onCleared.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loggingService.logE("An unexpected failure occurred", exception)
            viewModel.uiState.postValue(AuthState.Idle)
        }
    }
}
