/*
 * Runs one MediaPlayerControl operation, chosen by a CallType, and packs any result into a
 * CallablePayload. Query types fill either the boolean or the int slot of the payload. START and
 * PAUSE only act on the control and return a payload with nothing set.
 */
package com.calbeto.adk.player.di.playerthreadcontrol.callable;

import android.widget.MediaController.MediaPlayerControl;

import java.util.concurrent.Callable;

public class MediaControlCallable implements Callable<CallablePayload>
{
    private MediaPlayerControl playerControl;
    private CallType type;

    public MediaControlCallable(MediaPlayerControl playerControl, CallType type)
    {
        this.playerControl = playerControl;
        this.type = type;
    }

    @Override
    public CallablePayload call() throws Exception
    {
        // Created per call, so each submitted task returns its own payload object.
        CallablePayload callablePayload = new CallablePayload();
        // Each case sets only the slot that matches its result type, so a caller must read
        // getBooleanValue or getIntValue to match the CallType it asked for.
        switch (type)
        {

            case CAN_PAUSE:

                callablePayload.setBooleanValue(playerControl.canPause());
                break;
            case CAN_SEEK_BACKWARD:

                callablePayload.setBooleanValue(playerControl.canSeekBackward());

                break;
            case CAN_SEEK_FORWARD:
                callablePayload.setBooleanValue(playerControl.canSeekForward());
                break;
            case BUFFER_PERCENTAGE:
                callablePayload.setIntValue(playerControl.getBufferPercentage());
                break;
            case DURATION:
                callablePayload.setIntValue(playerControl.getDuration());
                break;
            case IS_PLAYING:
                callablePayload.setBooleanValue(playerControl.isPlaying());
                break;
            case PAUSE:
                playerControl.pause();
                break;
            case POSITION:
                callablePayload.setIntValue(playerControl.getCurrentPosition());
                break;
            case START:
                playerControl.start();
                break;
            // Every CallType has its own case, so no current constant reaches default; it would
            // return the empty payload.
            default:
                break;

        }
        return callablePayload;
    }
}
