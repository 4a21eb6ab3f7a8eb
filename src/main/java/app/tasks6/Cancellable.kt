package app.tasks6

/**
 * A handle that stops a running task ([CancelTask]).
 */
internal interface Cancellable
