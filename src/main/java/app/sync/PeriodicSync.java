/*
 * Two-argument suspend lambda whose first argument is an interval, which create and invoke copy
 * into a fresh instance. invokeSuspend builds a coroutine context from dispatcher p0_2.c, a
 * CoroutineName of SyncConfig's simple name and a CoroutineErrorHandler. It passes that context
 * through g0_2.c to g0_2.x with a lambda that runs DelayedSyncTask for the interval.
 */
package app.sync;

import app.utils2.AppUtils;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutineinternal.SuspendLambda;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import f50.g0_2;
import f50.p0_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.ResultKt;

public final class PeriodicSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public long intervalMillis;

    public PeriodicSync(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PeriodicSync periodicSync = new PeriodicSync(continuation);
        // A first argument that is not a Number throws ClassCastException, and any Number is
        // narrowed or widened to a long.
        periodicSync.intervalMillis = ((Number) obj).longValue();
        return periodicSync;
    }

    @Override // k20.Function2
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        PeriodicSync periodicSync = new PeriodicSync(continuation);
        periodicSync.intervalMillis = longValue;
        // The body runs immediately on the new instance, whose interval is the argument just read.
        return periodicSync.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.j(obj);
        long intervalMillis = this.intervalMillis;
        CoroutineDispatcher dispatcher = p0_2.c;
        // Reading this static field runs SyncConfig's static initializer on first use, and that
        // initializer itself constructs a PeriodicSync.
        int interval = SyncConfig.defaultIntervalMillis;
        String simpleName = SyncConfig.class.getSimpleName();
        CoroutineName coroutineName = new CoroutineName(simpleName);
        CoroutineContext context = AppUtils.combineContext(dispatcher, coroutineName);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        return g0_2.x(g0_2.c(context.plus(new CoroutineErrorHandler(key))), null, null, (Function2<Object, Object, Object>) (scope, continuation) -> new DelayedSyncTask(intervalMillis).run((kotlin.coroutines.Continuation) continuation), 3);
    }
}
