package ma

/** Why a load failed, as the screens are told it. */
data class ErrorResponse(val message: String?)
