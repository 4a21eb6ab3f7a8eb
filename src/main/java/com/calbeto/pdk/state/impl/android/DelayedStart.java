/*
 * Holds back a playback start until the player reports it is initialised, then pauses or resumes
 * it and dispatches the start status on the player thread. A one-count latch is reset by onReload
 * and released by initReady. tryStartPlayback acts at once when the latch is open; otherwise it
 * starts a background thread that waits up to ten seconds on the latch. The ad-mode flag and
 * cached pause state set by enterAdMode decide whether a delayed start is skipped and whether
 * playback comes back paused.
 */
package com.calbeto.pdk.state.impl.android;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.HandlerRegistration;
import com.calbeto.pdk.state.api.HasPlaylistInfo;
import com.calbeto.pdk.state.api.PlaybackPlayer;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DelayedStart implements Lifecycle {

	private final PlaybackPlayer playbackPlayer;
	private final PlayerStateStatusDispatch statusDispatch;
	private final List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
	private final HasPlayerThread hasPlayerThread;

	/**
	 * Volatile because onReload replaces the latch while other threads may read this field.
	 */
	private volatile CountDownLatch initLatch;
    private Thread runningThread = null;
    private HasPlaylistInfo hasPlaylistInfo;
	/**
	 * Set true by the first pausePlayback(false). While it is false, a start ignores the cached
	 * pause state and plays.
	 */
	private volatile boolean hasStarted = false;
	private boolean isPausedCache = false;
	private boolean isAdMode = false;

	/**
	 * Delays a player start until a latch is released and code is executed within the PlayerThread
     */
	DelayedStart(HasPlayerThread hasPlayerThread, PlaybackPlayer playbackPlayer, PlayerStateStatusDispatch statusDispatch, HasPlaylistInfo hasPlaylistInfo) {
		this.hasPlaylistInfo = hasPlaylistInfo;
		this.initLatch = new CountDownLatch(1);
		this.hasPlayerThread = hasPlayerThread;
		this.playbackPlayer = playbackPlayer;
		this.statusDispatch = statusDispatch;
		// Brings the latch and flags into the same state a reload gives.
		onReload();
	}

	private void asyncWaitForReadyToPlay(final long millis, final Integer currentSmilIndex) {
		log("asyncWaitForReadyToPlay");
		isAdMode = false;
		Debug.get().info(String.format("DelayedStart, Starting delayed init thread with timeout of %s ms", millis));
		// Only one waiter runs at a time. Interrupting the previous waiter ends its await with
		// InterruptedException, so it never dispatches.
		if (runningThread != null) {
			runningThread.interrupt();
		}

		Runnable tryWait = getTryWaitRunnable(millis, currentSmilIndex);
		runningThread = new Thread(tryWait);
		runningThread.start();
	}

	/**
	 * Waits on a separate thread so the player is not blocked while it finishes loading.
     */
	private Runnable getTryWaitRunnable(final long millis, final Integer currentSmilIndex) {

		return new Runnable() {
			@Override
			public void run() {
				try {
					tryWait(millis, currentSmilIndex);
				} catch (InterruptedException e) {
					Debug.get().warn("PlayerStateAndroidImpl Thread got interrupted while waiting for player init complete");
				}
			}
		};
	}

	private boolean isReadyToPlay() {
		// A count of zero means initReady has been called since the last onReload.
		boolean isReadyToPlay = initLatch.getCount() == 0;
		log("isReadyToPlay", "returning " + Boolean.toString(isReadyToPlay));
		return isReadyToPlay;
	}

	private void log(String methodName) {
		log(methodName, null);
	}

	private void log(String methodName, String message) {
		if (message != null) {
			Debug.get().info(methodName + " called, " + message, DelayedStart.class.getSimpleName());
			return;
		}

		Debug.get().info(methodName + " called", DelayedStart.class.getSimpleName());
	}

	private void tryResumePlayAndDispatch(int currentSmilIndex) {
		isAdMode = false;

		boolean isPaused = isPausedCache;
		if (!hasStarted) {
			log("tryResumePlayAndDispatch", "has not started yet so playing");
			isPaused = false;
		}
		log("tryResumePlayAndDispatch", "with index " + Integer.toString(currentSmilIndex) + " and isPaused " + Boolean.toString(isPaused));
		//Adjust playing state in case we need to initialize it to paused
		pausePlayback(isPaused);
		statusDispatch.startPlayback(currentSmilIndex, isPaused);
	}

	private void tryWait(final long millis, final Integer currentSmilIndex) throws InterruptedException {

		// await returns false on timeout; then nothing is dispatched, and playback stays unstarted
		// until tryStartPlayback is called again.
		if (initLatch.await(millis, TimeUnit.MILLISECONDS)) {
			Runnable action = new Runnable() {
				@Override
				public void run() {
					// isAdMode is read when the action runs on the player thread, not when the
					// latch opened. An enterAdMode call in between therefore cancels the start
					// unless the playlist is SSA.
					if (isAdMode &&  !hasPlaylistInfo.getPlaylistInfo().isSSA()) {
						log("asyncWaitForReadyToPlay", "triggered ready while in non-SSA Ad mode so aborting delayed start.");
						return;
					}
					log("asyncWaitForReadyToPlay", "Executing delayed start after player loaded.");
					tryResumePlayAndDispatch(currentSmilIndex);
				}
			};
			// Submitting to the player thread's executor keeps the pause and dispatch calls off
			// this background waiter thread.
			hasPlayerThread.getPlayerThread().asExecutorService().submit(action);
		} else {
			Debug.get().warn(String.format("PlayerStateAndroidImpl Timed out after %s ms, waiting for main video to load", millis));
		}

	}

	@Override
	public void onPause() {
		// lets not pause here
	}

	@Override
	public void onResume() {
		// lets not resume here
	}

	@Override
	public void destroy() {
		if (runningThread != null) {
			runningThread.interrupt();
			runningThread = null;
		}
		for (HandlerRegistration handlerRegistration : handlerRegistrations) {
			handlerRegistration.removeHandler();
		}
	}

	public void enterAdMode(boolean isPlaying, boolean isSSA) {
		log("enterAdMode", "wasPlaying value " + isPlaying);
		isAdMode = true;
		// Before the first start, or when the second flag is set, force the cache to unpaused
		if (!hasStarted || isSSA) {
			log("enterAdMode", "player has not started so forcing cache to unpause");
			isPausedCache = false;
		} else {
			// For example, entering an ad with isPlaying false after a start sets the cache to
			// true, so the later start resumes paused.
			isPausedCache = !isPlaying;
		}
	}

	public void initReady() {
		log("initReady");
		// Releases any waiter on the current latch; further calls have no effect once the count is
		// zero.
		initLatch.countDown();
	}

	public void onReload() {
		log("onReload");
		// Threads already waiting on the old latch keep waiting on it until they time out or are
		// interrupted. An initReady after this releases only the new latch.
		initLatch = new CountDownLatch(1);
		hasStarted = false;
		isAdMode = false;
	}

	public void pausePlayback(boolean isPaused) {
		log("pausePlayback", "with value " + Boolean.toString(isPaused));
		if(!isPaused) {
			// regardless of how we got here we have started as per this fact
			log("pausePlayback", "saving hasStarted 'true'");
			hasStarted = true;
		}
		playbackPlayer.pause(isPaused);
	}

	public void tryStartPlayback(int currentSmilIndex) {
		if (!isReadyToPlay()) {
			// Called before initReady, this waits up to 10000 ms in the background; called after,
			// it resumes at once on the caller's thread.
			asyncWaitForReadyToPlay(10000L, currentSmilIndex);
		} else {
			tryResumePlayAndDispatch(currentSmilIndex);
		}
	}

}
