/*
 * Exposes a ThreadPoolExecutor through the ExecutorService interface. Every method, toString
 * included, forwards to the executor given at construction. The wrapper adds no state of its own,
 * so shutdown, termination and task results all come from that one executor.
 */
package app.threading;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// ExecutorService. ExecutorServiceWrapper — Thin ExecutorService wrapper around ThreadPoolExecutor; forwards all calls to the underlying executor.
public final class ExecutorServiceWrapper implements ExecutorService {
   /**
    * TimeUnit converts 10 seconds to 10000 milliseconds once, when the class is initialized.
    */
   public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10L);
   public static volatile int poolCount;
   /**
    * All calls reach this executor. Shutting down the wrapper shuts down the executor itself, and
    * other holders of the same executor see that too.
    */
   public final ThreadPoolExecutor executor;

   public ExecutorServiceWrapper(ThreadPoolExecutor executor) {
      this.executor = executor;
   }

   @Override
   public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      return this.executor.awaitTermination(timeout, unit);
   }

   @Override
   public void execute(Runnable command) {
      this.executor.execute(command);
   }

   @Override
   public List invokeAll(Collection tasks) throws InterruptedException {
      // Blocks until every task is done and returns their futures in the order the collection's
      // iterator yields them.
      return this.executor.invokeAll(tasks);
   }

   @Override
   public List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
      // Tasks still running when the timeout ends are cancelled, and their futures report
      // cancellation.
      return this.executor.invokeAll(tasks, timeout, unit);
   }

   @Override
   public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
      return this.executor.invokeAny(tasks);
   }

   @Override
   public Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      // Throws TimeoutException if no task finishes successfully in time.
      return this.executor.invokeAny(tasks, timeout, unit);
   }

   @Override
   public boolean isShutdown() {
      return this.executor.isShutdown();
   }

   @Override
   public boolean isTerminated() {
      return this.executor.isTerminated();
   }

   @Override
   public void shutdown() {
      this.executor.shutdown();
   }

   @Override
   public List shutdownNow() {
      // Returns the queued tasks that never started; running tasks get an interrupt.
      return this.executor.shutdownNow();
   }

   @Override
   public Future submit(Runnable task) {
      return this.executor.submit(task);
   }

   @Override
   public Future submit(Callable task) {
      return this.executor.submit(task);
   }

   @Override
   public Future submit(Runnable task, Object result) {
      return this.executor.submit(task, result);
   }

   @Override
   public String toString() {
      // Shows the executor's own description, so pool and queue counts appear in the text.
      return this.executor.toString();
   }
}
