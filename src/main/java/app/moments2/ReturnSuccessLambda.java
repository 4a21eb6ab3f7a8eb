/*
 * Delivers a list to a callback wrapped in a BlazeResult.Success. Each run builds a new instance
 * bound to the same callback and list. That instance rethrows a failed incoming result, then
 * invokes the callback once and returns Unit without suspending.
 */
package app.moments2;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Function2, SuspendLambda. ReturnSuccessLambda — Suspend lambda; invokes callback with Success result containing the provided items list.
public final class ReturnSuccessLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function1 callback;
   public final List items;

   public ReturnSuccessLambda(Function1 callback, List items, Continuation completion) {
      // Arity 2 matches the two-argument invoke.
      super(2, completion);
      this.callback = callback;
      // The list is kept as the reference passed in, and that same reference is what the Success
      // wraps.
      this.items = items;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new ReturnSuccessLambda(this.callback, this.items, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      // The scope argument is used only to create the copy; the body never reads it.
      return ((ReturnSuccessLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown here, before any Success is built.
      ResultKt.throwOnFailure(result);
      Function1 target = this.callback;
      BlazeResult.Success success = new BlazeResult.Success(this.items);
      target.invoke(success);
      return Unit.INSTANCE;
   }
}
