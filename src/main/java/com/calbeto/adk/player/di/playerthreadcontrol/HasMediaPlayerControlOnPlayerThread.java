/*
 * Wraps a MediaPlayerControl so that its control calls run on the player thread's executor instead
 * of the caller's thread. Each method builds a Callable, either a MediaControlCallable keyed by a
 * CallType or a SeekCallable, and passes it to one of two private helpers. Queries go through
 * submitSynchronous, which blocks for the CallablePayload, while start, pause and seekTo go
 * through submitAsynchronous and return at once. Failures are not thrown to the caller; they are
 * reported to the player exception listener, and a query then returns a fallback value of false or
 * -1.
 */
package com.calbeto.adk.player.di.playerthreadcontrol;

import android.widget.MediaController.MediaPlayerControl;

import com.calbeto.adk.player.di.playerthreadcontrol.callable.CallType;
import com.calbeto.adk.player.di.playerthreadcontrol.callable.CallablePayload;
import com.calbeto.adk.player.di.playerthreadcontrol.callable.MediaControlCallable;
import com.calbeto.adk.player.di.playerthreadcontrol.callable.SeekCallable;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class HasMediaPlayerControlOnPlayerThread implements HasMediaPlayerControl, MediaPlayerControl
{
    /**
     * The wrapped control; within this class it is only handed to callables, which run on the
     * player thread.
     */
    private final MediaPlayerControl mediaPlayerControl;
    /**
     * getPlayerThread is called afresh on every submission instead of caching the executor.
     */
    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;

    public HasMediaPlayerControlOnPlayerThread(MediaPlayerControl mediaPlayerControl, HasPlayerThread hasPlayerThread, HasPlayerExceptionListener hasPlayerExceptionListener)
    {
        this.mediaPlayerControl = mediaPlayerControl;
        this.hasPlayerThread = hasPlayerThread;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
    }

    @Override
    public boolean canPause()
    {
        // A null payload means the player thread was shut down or the call failed; false is the
        // fallback then, and the same pattern holds for the other boolean queries.
        CallablePayload callablePayload = submitSynchronous(makeControlCallable(CallType.CAN_PAUSE));

        if (callablePayload == null)
        {
            return false;
        }

        return callablePayload.getBooleanValue();
    }

    @Override
    public boolean canSeekBackward()
    {
        CallablePayload callablePayload = submitSynchronous(makeControlCallable(CallType.CAN_SEEK_BACKWARD));

        if (callablePayload == null)
        {
            return false;
        }

        return callablePayload.getBooleanValue();
    }

    @Override
    public boolean canSeekForward()
    {
        CallablePayload callablePayload = submitSynchronous(makeControlCallable(CallType.CAN_SEEK_FORWARD));

        if (callablePayload == null)
        {
            return false;
        }

        return callablePayload.getBooleanValue();
    }

    @Override
    public int getBufferPercentage()
    {
        // -1 on failure, so callers can tell it apart from a real buffer percentage.
        CallablePayload callablePayload = submitSynchronous(makeControlCallable(CallType.BUFFER_PERCENTAGE));

        if (callablePayload == null)
        {
            return -1;
        }

        return callablePayload.getIntValue();
    }

    /**
     * A new callable is built for each call; it carries the wrapped control and the operation to
     * run.
     */
    private MediaControlCallable makeControlCallable(CallType callType)
    {
        return new MediaControlCallable(mediaPlayerControl, callType);
    }

    @Override
    public int getCurrentPosition()
    {
        // -1 is the fallback position when the player thread is down or the call failed, as it is
        // for getDuration.
        CallablePayload callablePayload = submitSynchronous(makeControlCallable(CallType.POSITION));

        if (callablePayload == null)
        {
            return -1;
        }

        return callablePayload.getIntValue();
    }

    @Override
    public int getDuration()
    {
        CallablePayload callablePayload = submitSynchronous(makeControlCallable(CallType.DURATION));

        if (callablePayload == null)
        {
            return -1;
        }

        return callablePayload.getIntValue();
    }

    @Override
    public boolean isPlaying()
    {
        CallablePayload callablePayload = submitSynchronous(makeControlCallable(CallType.IS_PLAYING));

        if (callablePayload == null)
        {
            return false;
        }

        return callablePayload.getBooleanValue();
    }

    @Override
    public void pause()
    {
        // Queued without waiting, so pause returns before the player has actually paused; start
        // behaves the same way.
        submitAsynchronous(makeControlCallable(CallType.PAUSE));
    }

    @Override
    public void seekTo(int i)
    {
        // SeekCallable checks the seek direction against canSeekBackward and canSeekForward on the
        // player thread before it seeks.
        submitAsynchronous(new SeekCallable(mediaPlayerControl, i));
    }

    @Override
    public void start()
    {
        submitAsynchronous(makeControlCallable(CallType.START));
    }

    @Override
    public MediaPlayerControl asMediaPlayerControl()
    {
        // Returns the wrapper itself, so callers that use the MediaPlayerControl view still go
        // through the player thread.
        return this;
    }

    private void submitAsynchronous(Callable<CallablePayload> callablePayload)
    {
        // Checked before submit because a shut-down ExecutorService rejects new tasks; in that
        // case the listener gets a PlayerException and nothing runs.
        if (hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() || hasPlayerThread.getPlayerThread().asExecutorService().isTerminated())
        {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed access media controller because player thread is shutdown", 0, 0)));
            return;
        }
        hasPlayerThread.getPlayerThread().asExecutorService().submit(callablePayload);
    }

    private CallablePayload submitSynchronous(Callable<CallablePayload> callablePayload)
    {
        // Same shutdown guard as the asynchronous path, but the caller gets null, which each query
        // maps to its fallback value.
        if (hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() || hasPlayerThread.getPlayerThread().asExecutorService().isTerminated())
        {
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed access media controller because player thread is shutdown", 0, 0)));
            return null;
        }
        try
        {
            // get() blocks the calling thread until the callable has finished on the player
            // thread, then returns its payload.
            CallablePayload result = hasPlayerThread.getPlayerThread().asExecutorService().submit(callablePayload).get();
            return result;
        }
        catch (InterruptedException e)
        {
            // Interruption while waiting is reported, not rethrown, and control falls through to
            // return null.
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
        }
        catch (ExecutionException e)
        {
            // ExecutionException wraps whatever the control call threw inside the callable.
            hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException(e, 0, 0)));
        }
        return null;
    }

    @Override
    public int getAudioSessionId()
    {
        // Not forwarded to the player thread; it always reports a session id of 0.
        return 0;
    }
}
