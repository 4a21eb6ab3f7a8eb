/*
 * Runs commands by type: type 0 posts them to a Handler, and every other type hands them to a
 * wrapped Executor. The target must match the type, or the cast in execute throws
 * ClassCastException.
 */
package app.tasks2;

import android.os.Handler;

import io.opentelemetry.context.Context;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {

    /** 0 posts to a {@link Handler}; any other value runs through a wrapped {@link Executor}. */
    public final int type;
    public final Object target;

    public ExecutorAdapter(int type,Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (type) {
            // Queues the command on the handler's looper thread; the boolean returned by post is
            // discarded.
            case 0: {
                Handler handler = (Handler) target;
                handler.post(command);
            }
            break;
            // Wraps the command with the current OpenTelemetry Context, so the task later runs
            // under the caller's context.
            default: {
                ((Executor) target).execute(Context.current().wrap(command));
            }
            break;
        }
    }
}
