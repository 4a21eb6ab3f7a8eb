package stepathlonkit

import app.refresh.UiAction

/** What the Stepathlon page or the app hands StepathlonViewModel. */
sealed interface StepathlonAction : UiAction

/** The remote config's values changed. */
data object RemoteConfigDataUpdated : StepathlonAction

/** The page asked for, or got, a file; [data] goes on to the view model's event handler. */
data class FileAction(val data: Any?) : StepathlonAction

/** The page started or stopped loading; [data] goes on to the view model's event handler. */
data class OnLoadingStateChange(val data: Any?) : StepathlonAction
