package app.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main dispatcher in the view model's scope; what it throws goes to the kit's
 * [BlazeSDK.globalThrowableCatcher], as [safeViewModelScopeIO] does.
 */
fun ViewModel.safeViewModelScopeMain(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, error -> BlazeSDK.globalThrowableCatcher(error, null) }, block = block)
