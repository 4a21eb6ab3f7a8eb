/*
 * Suspend lambda that reloads a ScreenState from storage: it reads the entry stored under the
 * state's storage key through TvVendorConsentFragment.read and passes the result to restore. The
 * key is always taken from the screen state.
 */
package app.melnenex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.moments2.TvVendorConsentFragment;
import app.state.BaseScreenState;

public final class SaveKeyAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ScreenState screenState;

   public SaveKeyAction(ScreenState screenState, Continuation continuation) {
      super(2, continuation);
      this.screenState = screenState;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SaveKeyAction(this.screenState, continuation);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      String key = (String) value;
      Continuation continuation = (Continuation) completion;
      // Each call creates a new instance on the supplied continuation, then runs the body directly
      // and returns Unit.
      SaveKeyAction action = new SaveKeyAction(this.screenState, continuation);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when result carries a failure, before any storage read happens.
      ResultKt.throwOnFailure(result);
      BaseScreenState state = this.screenState;
      String key = state.getStorageKey();
      state.restore(TvVendorConsentFragment.read(key));
      return Unit.INSTANCE;
   }
}
