package exploretab

import app.navigation7.ItemMarker

/** The first Explore tab's actions: a retry loads its widgets again. */
sealed interface ExploreTabAction : ItemMarker {
    data object Retry : ExploreTabAction
}

/** The second Explore tab's actions. */
sealed interface ExploreTabSecondAction : ItemMarker {
    data object Retry : ExploreTabSecondAction
}

/** The third Explore tab's actions. */
sealed interface ExploreTabThirdAction : ItemMarker {
    data object Retry : ExploreTabThirdAction
}
