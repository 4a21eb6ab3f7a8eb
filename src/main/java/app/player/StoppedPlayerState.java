/*
 * Field-less PlayerAction subclass; the static instance can be shared.
 */
package app.player;

public final class StoppedPlayerState extends PlayerAction {
   public static final StoppedPlayerState instance = new StoppedPlayerState();

   public StoppedPlayerState() {
      super();
   }
}
