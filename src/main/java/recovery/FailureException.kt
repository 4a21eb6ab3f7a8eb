package recovery

/** The failure a [FailureHandler] is handed. */
class FailureException : Exception()
