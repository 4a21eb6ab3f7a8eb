/*
 * Two-argument suspend lambda that returns, as a boxed Boolean, whether its argument is non-null
 * or the channel is closed for reading. invoke never changes the instance it is called on. It
 * calls create, which builds a new instance with the same channel and mode and stores the first
 * argument in isUtc. It then runs invokeSuspend on that new instance with Unit. invokeSuspend
 * rethrows a failed result and returns false only when isUtc is null and the channel is still open
 * for reading. Both mode branches run the same body, and create turns any nonzero mode into 1. No
 * path ever returns COROUTINE_SUSPENDED, so the answer always comes back in the same call.
 */
package transform;

import runtime.ResultKt;
import kotlin.Unit;

import coroutineinternal.SuspendLambda;

import kotlin.coroutines.Continuation;

import functions.ComposableInvoker2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import io.ktor.utils.io.ByteReadChannel;

public final class EndOfInputCheck extends SuspendLambda implements ComposableInvoker2 {
    public Object isUtc;
    // Selects which of the two generated lambda bodies this instance runs.
    public final int mode;
    public final ByteReadChannel $channel;

    public EndOfInputCheck(ByteReadChannel $channel2, Continuation continuation, int mode) {
        // The arity of 2 matches the object and continuation that invoke receives.
        super(2, continuation);
        this.mode = mode;
        this.$channel = $channel2;
    }

    @Override
    public final Continuation create(Object isUtc2, Continuation completion) {
        switch (this.mode) {
            case 0: {
                EndOfInputCheck r0 = new EndOfInputCheck(this.$channel, completion, 0);
                r0.isUtc = isUtc2;
                return r0;
            }
            default: {
                EndOfInputCheck r0 = new EndOfInputCheck(this.$channel, completion, 1);
                r0.isUtc = isUtc2;
                return r0;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.mode) {
            case 0:
                // Each call gets a new instance, so that call's argument goes into that instance's
                // isUtc and not into this one.
                return ((EndOfInputCheck) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((EndOfInputCheck) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.mode) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown before the check, so an upstream exception
                // propagates and is not turned into false.
                ResultKt.throwOnFailure($result);
                // Accept a converted value, or give up once the channel has no more input.
                if (this.isUtc == null && !this.$channel.isClosedForRead()) {
                    return false;
                }
                return true;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure($result);
                // Examples: isUtc null and channel open gives false; isUtc null and channel closed
                // gives true; isUtc non-null gives true whatever the channel's state.
                if (this.isUtc == null && !this.$channel.isClosedForRead()) {
                    return false;
                }
                return true;
            }
        }
    }
}
