package events

/**
 * A team is chosen: app/actions' TeamSelectionAction (kind 0) hands it to the view model's
 * dispatch that it is bound to.
 */
data object TeamSelectionEvent

/** The chosen team is cleared: TeamSelectionAction's other kind. */
data object TeamDeselectionEvent
