/*
 * A suspend lambda that takes a Boolean. When the stories view reports it is the current page, it
 * applies the Boolean to the view pager's swipe input and the bottom sheet, then launches a
 * follow-up coroutine with the same flag. create makes a fresh copy per call holding the new
 * value, and invoke runs that copy to completion, since invokeSuspend never suspends.
 */
package app.stories.player;

import app.blaze.binding.PlayerBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine for toggling user input. */
public final class UserInputToggleCoroutine extends SuspendLambda implements Function2 {
   public boolean enabled;
   public final StoriesPlayerView fragment;

   public UserInputToggleCoroutine(StoriesPlayerView fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   public final Continuation create(Object value, Continuation completion) {
      UserInputToggleCoroutine coroutine = new UserInputToggleCoroutine(this.fragment, completion);
      // The argument is unboxed here. A non-Boolean value throws ClassCastException, and null
      // throws NullPointerException.
      coroutine.enabled = (Boolean) value;
      return (Continuation)coroutine;
   }

   public final Object invoke(Object value, Object completion) {
      Object coroutine = create(value, (Continuation)completion);
      return ((UserInputToggleCoroutine)coroutine).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      StoriesPlayerView view = this.fragment;
      boolean enabled = this.enabled;
      // Pages that are not current leave their input state untouched.
      if (view.isCurrentPage()) {
         PlayerBinding binding = view.binding;
         binding.viewPager.setUserInputEnabled(enabled);
         BottomSheetBehavior behavior = view.bottomSheetBehavior;
         // The bottom sheet is optional, so it is updated only when a behavior exists.
         if (behavior != null) {
            behavior.K = enabled;
         }

         // The follow-up receives the same view, binding and flag, so it acts on the state just
         // applied.
         view.launchCoroutine(new ConsentFragment(view, binding, enabled, null));
      }

      return Unit.INSTANCE;
   }
}
