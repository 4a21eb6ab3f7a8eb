package handlers

import payloads.TaskArgument

/** What a task runs: app.tasks4.TaskRunnable hands it the task's argument. */
interface TaskTarget {
    fun execute(argument: TaskArgument)
}
