/*
 * Runs as a coroutine body that never suspends. invoke builds a fresh instance for the given
 * continuation, runs invokeSuspend at once, discards its result and returns Unit. The job launched
 * on RetryScheduler's scope is not awaited or kept, so delegate and receiver registration go ahead
 * without waiting for it.
 */
package app.session;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;

import kotlinx.coroutines.CoroutineScope;

import app.broadcast.BlazePlayerDelegate;
import app.cachesync.ErrorReportingCoroutine;
import app.cachesync.RetryScheduler;

import kotlin.Unit;
import runtime.ResultKt;

/**
 * Launches a background job on the shared scope, registers the player entry-point delegate with the owner's
 * application context when the owner is a context, and then registers the SDK broadcast receiver.
 */
public final class StartupInitializer extends d20.j_2 implements functions.ComposableInvoker2 {

    public final LifecycleOwner owner;

    public StartupInitializer(LifecycleOwner x1, b20.e_2 continuation) {
        super(2, continuation);
        owner = x1;
    }

    @Override
    public final b20.e_2 create(Object obj, b20.e_2 continuation) {
        // create ignores its first argument and copies only the owner, so every run starts from a
        // new instance.
        return new StartupInitializer(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        CoroutineScope coroutinescope = (CoroutineScope) obj;
        b20.e_2 continuation = (b20.e_2) completion;
        // A separate instance is built for each call, so no run shares state with another.
        StartupInitializer startupInitializer = new StartupInitializer(owner, continuation);
        kotlin.Unit unit = Unit.INSTANCE;
        startupInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutinesingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.j(obj);
        CoroutineScope scope = RetryScheduler.scope;
        // The lambda ignores its launch arguments except the continuation and builds a new
        // ErrorReportingCoroutine each time it runs.
        f50.g0_2.x(scope, null, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (launched, continuation) -> new ErrorReportingCoroutine().invoke((kotlin.coroutines.Continuation) continuation), 3);
        Context context = null;
        // An owner that is not a Context, such as a plain LifecycleOwner, skips delegate
        // registration but still reaches receiver registration below.
        if (owner instanceof Context) {
            context = (Context) owner;
        }
        if (context != null) {
            // The owner's application context is what gets registered; if it is null, delegate
            // registration is skipped.
            Context context1 = context.getApplicationContext();
            if (context1 != null) {
                BlazePlayerDelegate.register("entry_points_broadcast_id", BlazeSDK.INSTANCE.getPlayerEntryPointDelegate(), ErrorDomain.ENTRY_POINT, context1);
            }
        }
        // Runs for every owner, after delegate registration when that happens.
        BlazeSDK.INSTANCE.registerBroadcastReceiver(owner);
        // No step above suspends, so Unit is returned directly.
        return Unit.INSTANCE;
    }
}
