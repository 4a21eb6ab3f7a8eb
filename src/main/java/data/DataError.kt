package data

/**
 * Why a data load failed.
 */
data class DataError(val message: String?, val cause: Throwable? = null)
