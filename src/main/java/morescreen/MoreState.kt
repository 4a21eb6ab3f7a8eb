package morescreen

import app.refresh.UiState
import config.Environment

/** What the More screen shows: the environment picked and the one in use, and its dialogs. */
data class MoreState(
    val isInitialLoading: Boolean,
    val selectedEnvironmentText: Environment,
    val currentEnvironmentText: Environment,
    val showSignOutConfirmationDialog: Boolean,
    val showEnvironmentAlert: Boolean,
) : UiState
