package app.tasks6

import functions.ComposableInvoker2
import kotlinx.coroutines.Job

/**
 * Holds configuration for a periodic background task:
 * - [taskName]: Name of the task
 * - [taskExecuter]: Runs the task
 * - [taskInterval]: Interval between runs
 * - [taskCurrentJob]: Job currently running this task, if any
 */
internal data class PeriodicTask(
    val taskName: String,
    val taskExecuter: ComposableInvoker2,
    val taskInterval: Long,
    var taskCurrentJob: Job? = null
)
