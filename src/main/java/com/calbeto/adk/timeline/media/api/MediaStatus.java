/*
 * Immutable event sent from a Media, made of a Status, the Media it concerns and two error codes.
 */
package com.calbeto.adk.timeline.media.api;

public class MediaStatus
{
    public enum Status
    {
        LOAD,
        START,
        PLAYING,
        END,
        DEAD,
        PREPARED,
        STALLING,
        ERROR,
        STOP,
        HEARTBEAT,
        LIVE_SWITCH,
        DURATION_ADJUST
    }

    private final Status status;
    private final Media media;
    private final int errorCode;
    private final int extraErrorCode;

    /**
     * Events built with this form carry -1 for both error codes, which marks that no code was
     * given.
     */
    public MediaStatus( Status status, Media media )
    {
        this( status, media, -1, -1 );
    }

    /**
     * The error pair carries codes alongside the status, and the two-argument constructor fills
     * both codes with -1.
     */
    public MediaStatus( Status status, Media media, int errorCode, int extraErrorCode )
    {
        this.status = status;
        this.media = media;
        this.errorCode = errorCode;
        this.extraErrorCode = extraErrorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public int getExtraErrorCode()
    {
        return extraErrorCode;
    }

    public Media getMedia()
    {
        return media;
    }

    public Status getStatus()
    {
        return status;
    }
}
