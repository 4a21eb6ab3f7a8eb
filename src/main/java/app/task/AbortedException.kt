package app.task

/** Ends a run started by app.ui.team's runSuspendCatching quietly: the run was given up, not failed. */
class AbortedException(message: String? = null) : Exception(message)
