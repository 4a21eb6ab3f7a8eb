package failures

/** A failure the kit raises itself; its reporter hands the error's details on to the kit's delegate. */
class ErrorTag(message: String? = null) : Exception(message)
