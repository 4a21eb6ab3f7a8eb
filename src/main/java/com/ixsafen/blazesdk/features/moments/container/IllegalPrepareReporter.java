/*
 * Reports through a caller-supplied callback that preparing content is refused for a given data
 * source type. It is a one-argument suspend lambda: invoke makes a new copy bound to the given
 * continuation through create and runs the body at once. The body never suspends, so each run
 * hands exactly one BlazeResult.Error to the callback and returns Unit.
 */
package com.ixsafen.blazesdk.features.moments.container;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;
import com.ixsafen.blazesdk.shared.results.BlazeResult;
import com.ixsafen.blazesdk.shared.results.ErrorDomain;
import com.ixsafen.blazesdk.shared.results.ErrorReason;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class IllegalPrepareReporter extends SuspendLambda implements Function1<Object, Object> {

  /**
   * Receives the error result, once per run of the body.
   */
  public final Function1 $callback;
  /**
   * Used only as text in the message through its string form; a null value would print as the word
   * null.
   */
  public final BlazeDataSourceType $dataSourceType;

  public IllegalPrepareReporter(
      Function1 function1, BlazeDataSourceType blazeDataSourceType, Continuation continuation) {
    // Arity 1 tells the suspend lambda base that it takes only the continuation.
    super(1, continuation);
    this.$callback = function1;
    this.$dataSourceType = blazeDataSourceType;
  }

  @Override
  public final Continuation create(Continuation continuation) {
    return new IllegalPrepareReporter($callback, $dataSourceType, continuation);
  }

  @Override
  public final Object invoke(Object obj) {
    return ((IllegalPrepareReporter) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A resume value that holds a failure is rethrown here, so the callback is not reached on that
    // path.
    ResultKt.throwOnFailure(obj);
    // The fourth parameter (the cause) is left null.
    this.$callback.invoke(new BlazeResult.Error(
        ErrorDomain.CONTAINER,
        ErrorReason.ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE,
        "Preparing is not supported when using " + this.$dataSourceType + ". You need to proceed to play the content directly.",
        null
    ));
    return Unit.INSTANCE;
  }
}
