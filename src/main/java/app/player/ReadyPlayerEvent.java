/*
 * PlayerEvent subclass with no fields; callers can share the static instance.
 */
package app.player;

public final class ReadyPlayerEvent extends PlayerEvent {
   public static final ReadyPlayerEvent instance = new ReadyPlayerEvent();

   public ReadyPlayerEvent() {
      super();
   }
}
