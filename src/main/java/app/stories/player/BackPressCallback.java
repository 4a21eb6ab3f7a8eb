/*
 * While enabled, which the constructor sets to true, this callback receives back presses. It
 * closes the activity's stories player with the back-button exit trigger.
 */
package app.stories.player;

import androidx.activity.OnBackPressedCallback;

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger;
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerActivity;

/** Intercepts back press to close the stories player. */
public final class BackPressCallback extends OnBackPressedCallback {
   public final StoriesPlayerActivity activity;

   public BackPressCallback(StoriesPlayerActivity activity) {
      super(true);
      this.activity = activity;
   }

   public final void handleOnBackPressed() {
      StoriesPlayerView player = this.activity.p;
      // When the activity has no player view, the press is still consumed and nothing happens.
      if (player != null) {
         player.closeStories(EventExitTrigger.BACK_BUTTON);
      }

   }
}
