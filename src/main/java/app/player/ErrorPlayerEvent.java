/*
 * PlayerEvent subclass with no fields; callers can share the static instance.
 */
package app.player;

public final class ErrorPlayerEvent extends PlayerEvent {
   public static final ErrorPlayerEvent instance = new ErrorPlayerEvent();

   public ErrorPlayerEvent() {
      super();
   }
}
