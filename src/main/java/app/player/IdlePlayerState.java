/*
 * Field-less PlayerAction subclass; the static instance can be shared.
 */
package app.player;

public final class IdlePlayerState extends PlayerAction {
   public static final IdlePlayerState instance = new IdlePlayerState();

   public IdlePlayerState() {
      super();
   }
}
