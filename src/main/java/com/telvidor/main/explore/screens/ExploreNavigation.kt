package com.telvidor.main.explore.screens

/** Where the Explore view model sends its screen. */
sealed interface ExploreNavigation {
    sealed interface ExploreMenuNavigation : ExploreNavigation {
        /** Open the app's menu. */
        data object NavigateToMenu : ExploreMenuNavigation
    }
}
