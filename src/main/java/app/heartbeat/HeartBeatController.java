/*
 * Checks a context condition first and, when it passes, hands heartbeat work to the executor as
 * tasks that share this controller's storage and user-agent provider. Reading the header schedules
 * a mode 0 task. Registering schedules a mode 1 task, and only when the consumer set is not empty.
 * When a check fails, neither method schedules anything: reading yields ck.f_2.D of an empty
 * string and registering calls it with null.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

import app.wrapper.q_2;

/**
 * Records heartbeats and serializes them for the heartbeat header; the work runs as {@link HeartBeatTask}s on the
 * given executor.
 */
public final class HeartBeatController implements HeartbeatFlusher, HeartbeatFetcher {

    public final am.c_2 storage;
    public final Set consumers;
    public final Executor executor;
    public final Context context;
    public final Provider infoStore;

    public HeartBeatController(Context context, String storageKey, Set set, Provider userAgentProvider, Executor executor) {
        am.c_2 lazyStorage = new am.c_2(context, storageKey);
        storage = lazyStorage;
        consumers = set;
        this.executor = executor;
        infoStore = userAgentProvider;
        this.context = context;
    }

    public final q_2 getHeartBeatsHeader() {
        if (!ak.a_2.K(context)) {
            return ck.f_2.D("");
        }
        // Mode 0 and mode 1 tasks both lock this controller, so building a header and recording a
        // heartbeat never interleave on the store.
        HeartBeatTask heartBeatTask = new HeartBeatTask(this, 0);
        return ck.f_2.w(executor, heartBeatTask);
    }

    public final void registerHeartBeat() {
        // An empty consumer set stops registration before the context check is reached.
        if (consumers.size() <= 0) {
            ck.f_2.D(null);
            return;
        }
        if (!ak.a_2.K(context)) {
            ck.f_2.D(null);
            return;
        }
        HeartBeatTask heartBeatTask = new HeartBeatTask(this, 1);
        ck.f_2.w(executor, heartBeatTask);
    }
}
