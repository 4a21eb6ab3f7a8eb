package components

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel as MelvaRioScreenViewModel
import com.telvidor.main.push_notification.AskNotificationPermissionViewModel
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel

/**
 * The activity's view-model factory: builds the app's view models from the app-wide graph, with
 * the saved state of the screen that asks for one; any other class goes to the default factory.
 */
class ViewModelBindings(
    private val graph: SingletonComponent,
    private val delegate: ViewModelProvider.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val model: ViewModel = when (modelClass) {
            AskNotificationPermissionViewModel::class.java -> AskNotificationPermissionViewModel(graph.appPreferences())
            BrightcoveVideoPlayerViewModel::class.java -> BrightcoveVideoPlayerViewModel(graph.catalogProvider())
            MelvaRioScreenViewModel::class.java -> MelvaRioScreenViewModel(extras.createSavedStateHandle())
            else -> return delegate.create(modelClass, extras)
        }
        return modelClass.cast(model)!!
    }
}
