/*
 * Wraps one of three page actions as a no-argument Kotlin function so it can be run later. kind
 * picks the branch, target is cast to that branch's type, and index is the page handed on.
 */
package app.stories.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the page action selected by kind on the target with the stored index. */
public final class ActionFunction0 implements Function0 {
   public final int kind;
   public final Object target;
   public final int index;

   public ActionFunction0(int index, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }

   public final Object invoke() {
      switch (this.kind) {
         // Kind 0 moves the stories view to the page, reusing the view's own exitTrigger.
         case 0: {
            StoriesPlayerView view = (StoriesPlayerView) this.target;
            view.navigateToPage(this.index, view.exitTrigger);
            break;
         }

         // Kind 1 navigates, then clears the listener's pendingAction.
         case 1: {
            ((app.moments.PageChangeListener) this.target).navigateTo(this.index);
            ((app.moments.PageChangeListener) this.target).pendingAction = null;
            break;
         }

         // Every kind other than 0 and 1 lands here, not only 2. It preloads around the index and
         // clears pendingPageAction.
         default: {
            ((app.blaze.ui.PageChangeListener) this.target).preloadAround(this.index);
            ((app.blaze.ui.PageChangeListener) this.target).pendingPageAction = null;
         }
      }

      return Unit.INSTANCE;
   }
}
