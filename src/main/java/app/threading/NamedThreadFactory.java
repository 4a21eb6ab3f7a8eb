/*
 * Creates named threads by wrapping each task in a ThreadRunnable and passing it to a
 * BackgroundThreadFactory. The parent factory builds the thread, and this factory then renames it
 * with a per-factory sequence number.
 */
package app.threading;

import app.image2.PriorityThread;

import app.wrapper.ThreadRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// ThreadFactory. NamedThreadFactory — Thread factory wrapping another factory; wraps each task and names threads with an incrementing id.
public final class NamedThreadFactory implements ThreadFactory {
   /**
    * The counter belongs to each factory instance and starts at 0. getAndIncrement keeps the
    * numbers unique when threads are created concurrently.
    */
   public final AtomicInteger threadIdCounter = new AtomicInteger();
   public final BackgroundThreadFactory parentFactory;
   public final boolean daemon;
   public final MatchRule threadPriorityPolicy;
   public final String threadName;

   public NamedThreadFactory(BackgroundThreadFactory parentFactory, String threadName, boolean daemon) {
      this.parentFactory = parentFactory;
      this.threadName = threadName;
      this.threadPriorityPolicy = MatchRule.INSTANCE;
      this.daemon = daemon;
   }

   @Override
   public Thread newThread(Runnable runnable) {
      ThreadRunnable threadRunnable = new ThreadRunnable(7, this, runnable);
      Thread thread = this.parentFactory.newThread(threadRunnable);
      // For example, with threadName "disk" the first two threads are named "glide-disk-thread-0"
      // and "glide-disk-thread-1".
      thread.setName("glide-" + this.threadName + "-thread-" + this.threadIdCounter.getAndIncrement());
      return thread;
   }
}
