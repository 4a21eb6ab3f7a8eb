/*
 * Names the MediaPlayerControl operations that MediaControlCallable can run.
 */
package com.calbeto.adk.player.di.playerthreadcontrol.callable;

public enum CallType
{
    START, PAUSE, DURATION, POSITION, IS_PLAYING, BUFFER_PERCENTAGE, CAN_PAUSE, CAN_SEEK_BACKWARD, CAN_SEEK_FORWARD,
}
