/*
 * A two-argument suspend lambda that receives a HashMap of dates, looks up the entry under the
 * screen state's storage key and calls onExpired when that date has already passed. Both create
 * and invoke build a new instance bound to the same ScreenState and store the map before the body
 * runs.
 */
package app.melnenex;

import java.util.Date;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExpiredDateCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the map handed to create or invoke; invokeSuspend casts it to HashMap, so any other
    * type fails there.
    */
   public Object expiryDates;
   public final ScreenState screenState;

   public ExpiredDateCleanup(ScreenState screenState, Continuation continuation) {
      super(2, continuation);
      this.screenState = screenState;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ExpiredDateCleanup cleanup = new ExpiredDateCleanup(this.screenState, continuation);
      cleanup.expiryDates = value;
      return cleanup;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      HashMap dates = (HashMap) value;
      Continuation continuation = (Continuation) completion;
      ExpiredDateCleanup cleanup = new ExpiredDateCleanup(this.screenState, continuation);
      cleanup.expiryDates = dates;
      Unit unit = Unit.INSTANCE;
      // Runs the body at once with Unit as its result and returns Unit; the body has no suspension
      // point.
      cleanup.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      HashMap dates = (HashMap) this.expiryDates;
      ScreenState state = this.screenState;
      // An absent key or a null date triggers nothing. Example: a stored date one second in the
      // past is before now, so onExpired runs, while a date equal to or after now does not.
      Date expiry = (Date) dates.get(state.getStorageKey());
      if (expiry != null && expiry.before(new Date())) {
         state.onExpired();
      }

      return Unit.INSTANCE;
   }
}
