/*
 * Loads the form fields once and keeps them as the one list that every handler changes in place
 * and that publish copies into the UI state. Each input handler writes the new value into its
 * field, then asks UpdateFormUseCase to check that field against the whole list before publishing
 * again. Submit validates every field, then sends them all with UpdateAccountUseCase.
 */
package com.pl.library.sso.ui.moredetails

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.account.UpdateAccountUseCase
import com.pl.library.sso.core.domain.usecases.form.GetFormUseCase
import com.pl.library.sso.core.domain.usecases.form.UpdateFormUseCase
import com.pl.library.sso.core.domain.usecases.form.ValidateFormUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.domain.entities.AttributeName
import details.ViewState
import flow.LoginNavigation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The extra details an incomplete account still needs: the registration form's extra fields,
 * checked as they change and sent to the account. A refused session goes back to the sign-in
 * form with the failure; any other failure shows the error banner.
 */
internal class MoreDetailsViewModel(
    private val loggingService: LoggingService,
    private val getFormUseCase: GetFormUseCase,
    private val updateFormUseCase: UpdateFormUseCase,
    private val validateFormUseCase: ValidateFormUseCase,
    private val updateAccountUseCase: UpdateAccountUseCase,
) : ViewModel(), LifecycleObserver {

    /**
     * viewModelScope runs on the main thread, so each write here sets value directly.
     */
    private val state = MutableLiveData<ViewState>()
    val uiState: LiveData<ViewState> get() = state

    /**
     * FormField values are changed in place, so this list object is replaced only once, when the
     * form loads.
     */
    private var fields: List<FormField> = emptyList()
    /**
     * This is set before the launch, so a second ON_CREATE during loading starts no second fetch.
     * It is never reset, so the form loads at most once per ViewModel.
     */
    private var loaded = false

    /**
     * Publishing with loading false enables submit again, unless no fields ever loaded.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        loggingService.logE("An unexpected failure occurred", exception)
        publish(loading = false, genericError = true)
    }

    /**
     * Runs when the lifecycle this observer is added to reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun loadForm() {
        if (loaded) return
        loaded = true
        viewModelScope.launch(errorHandler) {
            // Until this returns, fields is empty, so input handlers find nothing to change and
            // submit stays disabled.
            fields = getFormUseCase()
            publish()
        }
    }

    fun onTextInputChanged(attributeName: AttributeName, value: String) = update(attributeName, value)

    fun onDropDownSelected(attributeName: AttributeName, value: String) = update(attributeName, value)

    /**
     * Dates and checkbox states are kept as text: true becomes "true", and a date of 0L becomes
     * "0".
     */
    fun onDateSelected(attributeName: AttributeName, date: Long) = update(attributeName, date.toString())

    fun onCheckboxChecked(attributeName: AttributeName, checked: Boolean) = update(attributeName, checked.toString())

    fun submitDetailsClicked() {
        viewModelScope.launch(errorHandler) {
            // Disables submit and shows its spinner while validation and the account update run.
            publish(loading = true)
            // validateFormUseCase checks the whole list, including hidden fields.
            if (!validateFormUseCase(fields)) {
                // Every field is checked again, so each shows its own error.
                fields.forEach { updateFormUseCase(it.attributeName, fields) }
                // publish() with its defaults clears loading, so the user can fix the fields and
                // submit again.
                publish()
                return@launch
            }
            // On success, only NavigateBack is set; the content state is not published again.
            when (val result = updateAccountUseCase(fields)) {
                is SsoResult.Success -> state.value = ViewState.NavigateBack
                is SsoResult.Failure -> when (result.error) {
                    // The failure goes back to the sign-in flow's home in a bundle with fixed
                    // keys, and the receiving screen has to read it with those same keys.
                    SsoError.Unauthorized -> state.value = ViewState.NavigateNext(
                        "loginResultBundle", bundleOf("delegatedFailure" to result), LoginNavigation.toHome(),
                    )
                    else -> publish(genericError = true)
                }
            }
        }
    }

    /**
     * Unknown attributes and unchanged values return early, so setting the same text again starts
     * no coroutine.
     */
    private fun update(attributeName: AttributeName, value: String) {
        val field = fields.firstOrNull { it.attributeName == attributeName } ?: return
        if (field.value == value) return
        // The value is written before the coroutine starts, so a submit made straight after
        // already sees it.
        field.value = value
        viewModelScope.launch(errorHandler) {
            updateFormUseCase(attributeName, fields)
            publish()
        }
    }

    /** A copy of each field goes out, so that the list shown can tell changed fields apart. */
    private fun publish(loading: Boolean = false, genericError: Boolean = false) {
        // Hidden fields are left out of the state but stay in fields, and they still go to
        // validation and to the account update.
        val shown = fields.filter { it.isVisible }.map {
            when (it) {
                is FormField.Text -> it.copy()
                is FormField.DropDown -> it.copy()
                is FormField.Date -> it.copy()
                is FormField.Checkbox -> it.copy()
                else -> it
            }
        }
        // Submit is enabled only when fields have loaded and no request is running. After a failed
        // load, fields is empty, so the button stays disabled even while the error shows.
        state.value = ViewState.Content(
            ssoFields = shown,
            isSubmitEnabled = fields.isNotEmpty() && !loading,
            isSubmitLoading = loading,
            showGenericError = genericError,
        )
    }
}
