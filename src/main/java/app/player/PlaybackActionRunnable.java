/*
 * A no-argument function whose type selects one of two actions on a moments view model: type 0
 * records the current position as a range and posts the playback-ended state, any other type sets
 * the completion signal to true.
 */
package app.player;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import playback.PlaybackState;
import app.tracking.AtomicHolder;

public final class PlaybackActionRunnable implements Function0 {
   public final int type;
   public final BaseMomentsViewModel viewModel;

   public PlaybackActionRunnable(BaseMomentsViewModel player, int type) {
      this.type = type;
      this.viewModel = player;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            BaseMomentsViewModel player = this.viewModel;
            AtomicHolder holder = player.positionHolder;
            // Start and end are both the current position, so a position of 5 gives (5, 5); the
            // pair is stored only if the holder's checker accepts it.
            Pair range = new Pair(player.currentPosition(), player.currentPosition());
            if (holder.checker.accept(range)) {
               holder.current = range;
            }
            player.playbackEvents.post(PlaybackState.STATE_MEDIA_ITEM_PLAYBACK_ENDED);
            break;
         default:
            this.viewModel.completionSignal.update(Boolean.TRUE);
            break;
      }

      return Unit.INSTANCE;
   }
}
