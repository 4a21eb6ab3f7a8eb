package app.refresh

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import session.SessionStore

/**
 * The screen's view model of class [T], kept by the screen's owner (its navigation entry or the
 * activity) and built by the activity's factory ([SessionStore.viewModelFactory]).
 */
@Composable
inline fun <reified T : ViewModel> appViewModel(): T {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val activity = LocalContext.current as ComponentActivity
    val delegate = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: activity.defaultViewModelProviderFactory
    return viewModel(owner, factory = SessionStore.viewModelFactory(activity, delegate))
}
