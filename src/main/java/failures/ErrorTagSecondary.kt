package failures

/** The kit's other own failure; reported, like [ErrorTag], with the error's details. */
class ErrorTagSecondary(message: String? = null) : Exception(message)
