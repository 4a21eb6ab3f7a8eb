/*
 * One-argument suspend lambda that clears the stored entry for its ScreenState's storage key
 * through TvVendorConsentFragment.clear. Its only input is the continuation; invoke builds a new
 * instance on it and runs the body at once, returning Unit.
 */
package app.melnenex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import app.moments2.TvVendorConsentFragment;
import app.state.BaseScreenState;

public final class StorageClearAction extends SuspendLambda implements Function1<Object, Object> {
   public final ScreenState screenState;

   public StorageClearAction(ScreenState screenState, Continuation continuation) {
      super(1, continuation);
      this.screenState = screenState;
   }

   @Override
   public final Continuation create(Continuation continuation) {
      return new StorageClearAction(this.screenState, continuation);
   }

   @Override
   public final Object invoke(Object value) {
      Continuation continuation = (Continuation) value;
      StorageClearAction action = new StorageClearAction(this.screenState, continuation);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, so nothing is cleared in that case.
      ResultKt.throwOnFailure(result);
      BaseScreenState state = this.screenState;
      // The key is read when the body runs, not when the action is created.
      String key = state.getStorageKey();
      TvVendorConsentFragment.clear(key);
      return Unit.INSTANCE;
   }
}
