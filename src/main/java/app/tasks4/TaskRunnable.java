/*
 * Runnable that calls target.execute(argument) with the target and argument fixed at construction;
 * every kind value leads to that same call.
 */
package app.tasks4;

import handlers.TaskTarget;

import payloads.TaskArgument;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final TaskTarget target;
    public final TaskArgument argument;

    /**
     * Takes the kind last, after target and argument.
     */
    public TaskRunnable(TaskTarget target, TaskArgument argument, int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.target.execute(this.argument);
                break;
            default:
                this.target.execute(this.argument);
                break;
        }
    }
}
