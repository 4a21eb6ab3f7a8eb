/*
 * Reports a position that stays frozen while paused and follows a live source while playing. pause
 * snapshots the source, load and seek clear the snapshot, and start resumes live reads; every
 * method is synchronized so state and snapshot change together.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

public class ExoPauseNormalizer {
   public interface HasCurrentPosition{
      int getCurrentPosition();
   }

   private enum State{
      PLAYING,
      PAUSING
   }

   private State state = State.PAUSING;
   /**
    * Yields -1 until setHasCurrentPosition supplies a real source.
    */
   private HasCurrentPosition hasCurrentPosition = new HasCurrentPosition() {
      @Override
      public int getCurrentPosition() {
         return -1;
      }
   };

   private int pauseCurrentPosition = -1;
   
   /**
    * Example: after pause at 4200, reads return 4200 while the source advances; after start they
    * follow it again.
    */
   public synchronized int getCurrentPosition() {
      switch (state){
         case PAUSING:
            return pauseCurrentPosition;
         default://PLAYING
            return hasCurrentPosition.getCurrentPosition();
      }
   }

   /**
    * After load, reads return -1 until start or seek.
    */
   public synchronized void load() {
      state = State.PAUSING;
      pauseCurrentPosition = -1;
   }

   public synchronized void pause() {
      state = State.PAUSING;
      pauseCurrentPosition = hasCurrentPosition.getCurrentPosition();
   }

   public synchronized void seek() {
      state = State.PLAYING;
      pauseCurrentPosition = -1;
   }

   public synchronized void setHasCurrentPosition(HasCurrentPosition hasCurrentPosition) {
      this.hasCurrentPosition = hasCurrentPosition;
   }

   public synchronized void start() {
      state = State.PLAYING;
   }
}
