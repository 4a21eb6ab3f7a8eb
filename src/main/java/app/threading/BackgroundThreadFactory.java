package app.threading;

import app.image2.PriorityThread;

import java.util.concurrent.ThreadFactory;

// ThreadFactory. BackgroundThreadFactory — Thread factory that creates PriorityThread instances.
public final class BackgroundThreadFactory implements ThreadFactory {
   @Override
   public Thread newThread(Runnable runnable) {
      // Every thread is a PriorityThread built with the same fixed argument 3.
      return new PriorityThread(runnable, 3);
   }
}
