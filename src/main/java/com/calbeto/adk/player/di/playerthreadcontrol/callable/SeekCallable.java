/*
 * Seeks the control to a target position only when that direction of seeking is allowed. On the
 * player thread it reads the current position and both seek capabilities. It seeks when the target
 * is behind and backward seeking is allowed, or ahead and forward seeking is allowed; otherwise it
 * logs a warning. It always returns null.
 */
package com.calbeto.adk.player.di.playerthreadcontrol.callable;

import android.widget.MediaController.MediaPlayerControl;

import com.calbeto.util.log.debug.Debug;

import java.util.concurrent.Callable;

public class SeekCallable implements Callable<CallablePayload>
{
    private MediaPlayerControl mediaPlayerControl;
    private int position;

    public SeekCallable(MediaPlayerControl playerControl, int position){
        this.mediaPlayerControl = playerControl;
        this.position = position;
    }

    /**
     * A capability check that throws counts as not allowed and is logged, so one failing query
     * cannot abort the seek decision.
     */
    boolean getCanSeekBackward() {
        try {
            boolean result = mediaPlayerControl.canSeekBackward();
            return result;
        }
        catch (Throwable t)
        {
            Debug.get().warn( "canSeekBackward threw " + t.toString(), "SeekCallable");
            return false;
        }
    }

    /**
     * Same guard as the backward check, applied to forward seeking.
     */
    boolean getCanSeekForward() {
        try {
            boolean result = mediaPlayerControl.canSeekForward();
            return result;
        }
        catch (Throwable t)
        {
            Debug.get().warn( "canSeekForward threw " + t.toString(), "SeekCallable");
            return false;
        }
    }

    @Override
    public CallablePayload call() throws Exception
    {
        int currentPosition = mediaPlayerControl.getCurrentPosition();
        boolean canSeekBackward = getCanSeekBackward();
        boolean canSeekForward = getCanSeekForward();

        // A target equal to the current position passes if either direction is allowed. For
        // example, at 5000 with a target of 3000, only canSeekBackward decides the outcome.
        if ((position <= currentPosition && canSeekBackward) || (position >= currentPosition && canSeekForward))
        {
            mediaPlayerControl.seekTo(position);
        }
        else
        {
            Debug.get().warn( String.format("Ignoring seek to %s from position %s, seek backward allowed: %s, seek forward allowed: %s", position, currentPosition, canSeekBackward, canSeekForward));
        }
        return null;
    }
}
