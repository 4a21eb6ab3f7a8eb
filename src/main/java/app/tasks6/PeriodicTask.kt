package app.tasks6

import f50.i1_2
import functions.ComposableInvoker2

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
    var taskCurrentJob: i1_2? = null
)
