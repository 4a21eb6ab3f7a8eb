package app.errors

/** The SDK's start did not get ready within its time limit (SdkInitializer.awaitReadyWithTimeout). */
object BootstrapTimeoutError : IllegalStateException("SDK initialisation timed out") {
    private fun readResolve(): Any = BootstrapTimeoutError
}
