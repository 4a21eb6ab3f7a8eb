/*
 * Reports a successful preparation by passing BlazeResult.Success holding Unit to a callback. It
 * is a suspend lambda over a CoroutineScope: invoke creates a new instance for the given
 * continuation and runs the body straight away. The body calls the callback once and returns Unit
 * with no suspension point.
 */
package com.ixsafen.blazesdk.features.moments.container;

import com.ixsafen.blazesdk.shared.results.BlazeResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PrepareSuccessCallback extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * Receives the success result, which carries nothing beyond Unit.
   */
  public final Function1 $callback;

  public PrepareSuccessCallback(Function1 function1, Continuation continuation) {
    super(2, continuation);
    this.$callback = function1;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PrepareSuccessCallback($callback, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((PrepareSuccessCallback)
        create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If resumed with a failure, this rethrows it and the success callback is skipped.
    ResultKt.throwOnFailure(obj);
    this.$callback.invoke(new BlazeResult.Success(Unit.INSTANCE));
    return Unit.INSTANCE;
  }
}
