/*
 * Holds the retry state for the connection-error screen in a LiveData. loadRegistrationForm marks
 * loading, then fetches the form in viewModelScope. It posts Navigate on success, or otherwise a
 * Content with loading cleared and the error label shown. An exception thrown by the fetch is
 * logged and also posts an error Content.
 */
package com.pl.library.sso.ui.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import connectionstate.ConnectionState
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.repositories.form.FormRepository
import com.pl.library.sso.core.logging.LoggingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * View model for SsoConnectionErrorFragment
 */
internal class SsoConnectionErrorViewModel(
    loggingService: LoggingService,
    private val formRepository: FormRepository
) : ViewModel(), LifecycleObserver {

    private val state = MutableLiveData<ConnectionState>()
    val stateLiveData: LiveData<ConnectionState> by lazy { state }

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        loggingService.logE("An unexpected failure occurred", exception)
        state.postValue(ConnectionState.Content(errorLabelVisible = true))
    }

    fun getCurrentState(): ConnectionState.Content {
        // Falls back to a non-loading, label-hidden Content when nothing is set yet or the current
        // value is Navigate, so callers always have a Content to copy.
        return state.value as? ConnectionState.Content ?: ConnectionState.Content(loading = false, errorLabelVisible = false)
    }

    fun loadRegistrationForm() {
        // Assigned synchronously, so loading shows before the fetch starts; this must run on the
        // main thread.
        state.value = getCurrentState().copy(loading = true)
        viewModelScope.launch(exceptionHandler) {
            val result = formRepository.fetchRegistrationForm()
            if (result is SsoResult.Success) {
                state.postValue(ConnectionState.Navigate)
            } else {
                state.postValue(getCurrentState().copy(loading = false, errorLabelVisible = true))
            }
        }
    }
}
