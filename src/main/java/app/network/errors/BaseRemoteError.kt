package app.network.errors

// The code is accepted but not stored.
sealed class BaseRemoteError(
    code: Int? = null,
    final override val message: String? = null,
    final override val cause: Exception? = null
) : RemoteFailure()
