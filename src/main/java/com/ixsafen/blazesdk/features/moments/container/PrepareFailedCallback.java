/*
 * Delivers a content-preparation failure, with a given message, to a callback from inside a
 * coroutine. As a two-argument suspend lambda it takes a CoroutineScope and a continuation. invoke
 * copies itself through create and runs the body, which makes one callback call with a
 * BlazeResult.Error and returns Unit without suspending.
 */
package com.ixsafen.blazesdk.features.moments.container;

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

import kotlinx.coroutines.CoroutineScope;

public final class PrepareFailedCallback extends SuspendLambda implements Function2<Object, Object, Object> {

  public final Function1 $callback;
  public final String $message;

  public PrepareFailedCallback(Function1 function1, String str, Continuation continuation) {
    // Arity 2 counts the scope argument plus the continuation.
    super(2, continuation);
    this.$callback = function1;
    this.$message = str;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PrepareFailedCallback($callback, $message, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The scope is cast but not kept; an argument that is not a CoroutineScope throws
    // ClassCastException before the body runs.
    return ((PrepareFailedCallback)
        create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown before any callback is made.
    ResultKt.throwOnFailure(obj);
    // The cause is left null; the message is passed on as given, even if it is null.
    this.$callback.invoke(new BlazeResult.Error(
        ErrorDomain.CONTAINER,
        ErrorReason.CONTENT_PREPARATION_FAILED,
        this.$message,
        null
    ));
    return Unit.INSTANCE;
  }
}
