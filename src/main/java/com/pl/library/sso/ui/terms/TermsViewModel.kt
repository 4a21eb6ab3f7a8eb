/*
 * Keeps the terms screen state in LiveData, seeded from a Content value saved under
 * "KEY_TERMS_STATE". Agreeing shows loading and then runs the accept use case, which leads to Exit
 * on success or to an error Content on failure. Declining clears the cache and then emits
 * Navigate. Any uncaught exception in either coroutine is logged and turned into an error Content.
 */
package com.pl.library.sso.ui.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.ClearCacheUseCase
import com.pl.library.sso.core.domain.usecases.account.AcceptTermsUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.ui.common.InitialStateException
import j9.TermsState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class TermsViewModel(
    loggingService: LoggingService,
    private val acceptTermsUseCase: AcceptTermsUseCase,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), LifecycleObserver {

    private val state: MutableLiveData<TermsState> = MutableLiveData()

    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            loggingService.logE("An unexpected failure occurred", exception)
            // Keeps the current message and only clears loading and raises the error flag.
            state.value = currentState().copy(loading = false, showError = true)
        }
    }

    /**
     * Called when the observer reaches ON_CREATE; it republishes the saved content, or throws if
     * none exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun displayTerms() {
        state.value = currentState()
    }

    /**
     * Prefers the live value when it is Content and otherwise falls back to the saved state. For
     * example, after Navigate has been emitted, the next call returns the saved Content instead.
     * If neither is available, it throws InitialStateException.
     */
    fun currentState(): TermsState.Content = state.value as? TermsState.Content
        ?: savedStateHandle.get<TermsState.Content>("KEY_TERMS_STATE")
        ?: throw InitialStateException()

    /**
     * Exposes the same instance, typed read-only.
     */
    val stateLiveData: LiveData<TermsState> by lazy { state }

    fun agreeTerms() {
        // Set before the launch, so the button shows loading immediately.
        state.value = currentState().copy(loading = true)
        viewModelScope.launch(exceptionHandler) {
            val result = acceptTermsUseCase()
            val nextState = when (result) {
                is SsoResult.Success -> TermsState.Exit
                is SsoResult.Failure -> currentState().copy(loading = false, showError = true)
            }
            state.value = nextState
        }
    }

    fun declineTerms() {
        viewModelScope.launch(exceptionHandler) {
            // Navigate is emitted only after the cache clear returns. If the clear throws, the
            // exception handler runs instead of navigating.
            clearCacheUseCase()
            state.value = TermsState.Navigate
        }
    }
}
