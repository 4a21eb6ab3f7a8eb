package app.image.util

/** How an image request runs: queued, held by a view's request manager, or executed at once. */
enum class RequestExecutionType {
    ENQUEUE,
    MANAGER,
    EXECUTE,
}
