package app.tasks6

/**
 * Simple cancellation handle to help stop tasks if needed.
 */
internal class CancelTask(val cancelAction: () -> Unit) : Cancellable
