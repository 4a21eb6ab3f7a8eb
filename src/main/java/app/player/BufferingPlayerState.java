/*
 * Field-less PlayerAction subclass; the static instance can be shared.
 */
package app.player;

public final class BufferingPlayerState extends PlayerAction {
   public static final BufferingPlayerState instance = new BufferingPlayerState();

   public BufferingPlayerState() {
      super();
   }
}
