package app.network.errors

// The code is accepted but not stored here; concrete failures keep their own.
sealed class RemoteFailure(
    code: Int? = null,
    open val message: String? = null,
    open val cause: Exception? = null
) : ResultBase()
