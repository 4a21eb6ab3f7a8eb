/*
 * Two-argument suspend lambda whose first argument is an interval. create and invoke each copy
 * that interval into a fresh instance. invokeSuspend builds a coroutine context from dispatcher
 * p0_2.c, a CoroutineName of ActivitySyncHelper's simple name and a BackgroundErrorHandler. It
 * passes that context through g0_2.c to g0_2.x with a lambda that runs DelayedPostTask for the
 * interval.
 */
package app.sync;

import app.utils2.AppUtils;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutineinternal.SuspendLambda;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import f50.g0_2;
import f50.p0_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.ResultKt;

public final class PeriodicRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public long intervalMillis;

    public PeriodicRefresh(kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PeriodicRefresh periodicRefresh = new PeriodicRefresh(continuation);
        // The first argument must be a Number. A boxed Long, Integer or any other Number reduces
        // to a long here, and anything else throws ClassCastException.
        periodicRefresh.intervalMillis = ((Number) obj).longValue();
        return periodicRefresh;
    }

    @Override // k20.Function2
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        PeriodicRefresh periodicRefresh = new PeriodicRefresh(continuation);
        periodicRefresh.intervalMillis = longValue;
        // Runs the body at once on the new instance, so invoke never uses this instance's own
        // interval.
        return periodicRefresh.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.j(obj);
        // Copied to a local so the lambda below captures the value itself.
        long intervalMillis = this.intervalMillis;
        CoroutineDispatcher dispatcher = p0_2.c;
        ActivitySyncHelper helper = ActivitySyncHelper.INSTANCE;
        String simpleName = ActivitySyncHelper.class.getSimpleName();
        CoroutineName coroutineName = new CoroutineName(simpleName);
        CoroutineContext context = AppUtils.combineContext(dispatcher, coroutineName);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        return g0_2.x(g0_2.c(context.plus(new BackgroundErrorHandler(key))), null, null, (Function2<Object, Object, Object>) (scope, continuation) -> new DelayedPostTask(intervalMillis).run((kotlin.coroutines.Continuation) continuation), 3);
    }
}
