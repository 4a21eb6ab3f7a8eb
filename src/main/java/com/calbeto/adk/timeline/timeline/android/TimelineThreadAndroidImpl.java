/*
 * Runs timeline work on a single-thread executor, so submitted tasks execute one at a time in
 * submission order. submitCallableSync blocks the caller until the task's result is ready.
 * submitRunnable queues a task and returns at once. When the executor is shut down, or a
 * synchronous task is interrupted or fails, a PlayerException event goes to the listener and the
 * synchronous call returns null. destroy stops the executor, waiting up to 60 seconds for queued
 * work before forcing it.
 */
package com.calbeto.adk.timeline.timeline.android;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.timeline.core.TimelineDefaultImpl;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;

import javax.inject.Inject;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TimelineThreadAndroidImpl implements TimelineDefaultImpl.TimelineThread, Lifecycle {

	private final HasPlayerExceptionListener hasPlayerExceptionListener;
	private final ExecutorService executor = Executors.newFixedThreadPool(1);
	
	@Inject
	public TimelineThreadAndroidImpl(
			HasPlayerExceptionListener hasPlayerExceptionListener) {
		this.hasPlayerExceptionListener = hasPlayerExceptionListener;
	}
	
	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}
	
	@Override
	public void destroy() {
		executor.shutdown();
		try {
			// Queued tasks get up to 60 seconds to finish; after that, running tasks are
			// interrupted and pending ones are dropped.
			if (!executor.awaitTermination(60, TimeUnit.SECONDS)) {
				executor.shutdownNow();
			} 
		} catch (InterruptedException e) {
			executor.shutdownNow();
		}
	}

	@Override
	public Lifecycle getLifecycle() {
		return this;
	}

	@Override
	public <T> T submitCallableSync(Callable<T> c) {
		// After destroy, isShutdown is true, so callers get a reported PlayerException instead of
		// a rejected submission.
		if (executor.isShutdown() || executor.isTerminated()) {
			hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
					new PlayerException("failed to timeline because player thread is unavailable.", 0, 0)) );
			return null;
		}
		try {
			// Blocks until the task finishes. It must not be called from a task already running on
			// this executor, because the single thread would then wait on itself.
			return executor.submit(c).get();
		} catch (InterruptedException e) {
			// An interrupt while waiting is reported like an unavailable thread, although the
			// submitted task may still run.
			hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
					new PlayerException("failed to timeline because player thread is unavailable.", 0, 0)) );
			return null;
		} catch (ExecutionException e) {
			// A failure inside the callable is reported with its own cause; the caller sees null.
			hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
					new PlayerException(e.getCause(), 0, 0)) );
			return null;
		}
	}

	@Override
	public void submitRunnable(Runnable r) {
		if (executor.isShutdown() || executor.isTerminated()) {
			hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(
					new PlayerException("failed to timeline because player thread is unavailable.", 0, 0)) );
			
		} else {
			// The returned Future is not kept, so an exception thrown by r is not passed to the
			// listener.
			executor.submit(r);
		}
	}

}
