/*
 * Contract with play, which takes a delay in milliseconds, a listener and a callback, and with
 * stop.
 */
package coroutine;

import kotlin.jvm.functions.Function1;

public interface JobLauncher {
    void play(long delayMillis, m5.a_2 listener, Function1 callback);
    void stop();
}
