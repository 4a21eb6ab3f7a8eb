/*
 * Single-argument suspend lambda whose body does no work: invoke builds a fresh instance from the
 * completion via create, runs its invokeSuspend with Unit and returns null, while invokeSuspend
 * only passes the result to ResultKt.j before returning null.
 */
package app.websocket;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import d20.j_2;

import b20.e_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import runtime.ResultKt;

public final class WebSocketSuspendLambda extends j_2 implements Function1 {
   @Override
   public final e_2 create(e_2 $completion) {
      return new WebSocketSuspendLambda(1, $completion);
   }

   @Override
   public final Object invoke(Object completion) {
      ((WebSocketSuspendLambda) this.create((e_2) completion)).invokeSuspend(Unit.INSTANCE);
      return null;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.j($result);
      return null;
   }

   public WebSocketSuspendLambda(int arity, e_2 $completion) {
      super(arity, $completion);
   }
}
