/*
 * Reports a failed preparation by handing the stored callback a BlazeResult.Error with the message
 * "Failed To prepare moments". The error has no domain, reason or cause. It runs straight through
 * without suspending, so the callback is called once for each invocation.
 */
package app.moments2;

import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Function2, SuspendLambda. PrepareFailedLambda — Suspend lambda; invokes callback with a generic Error result when preparing moments fails.
public final class PrepareFailedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function1 callback;

   public PrepareFailedLambda(Function1 callback, Continuation completion) {
      // The 2 is the lambda's arity and matches the two-argument invoke below.
      super(2, completion);
      this.callback = callback;
   }

   /**
    * Builds a fresh instance bound to the same callback; the value argument is ignored.
    */
   public final Continuation create(Object value, Continuation completion) {
      return new PrepareFailedLambda(this.callback, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      // Each call runs on a new copy, so one instance can be invoked several times.
      return ((PrepareFailedLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the incoming result is a failure, its exception is rethrown here and the callback is
      // not reached.
      ResultKt.throwOnFailure(result);
      Function1 target = this.callback;
      BlazeResult.Error error = new BlazeResult.Error((ErrorDomain)null, (ErrorReason)null, "Failed To prepare moments", (Throwable)null);
      target.invoke(error);
      return Unit.INSTANCE;
   }
}
