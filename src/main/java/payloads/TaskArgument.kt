package payloads

/** The argument a task (app.tasks4.TaskRunnable) passes to its [handlers.TaskTarget]. */
interface TaskArgument
