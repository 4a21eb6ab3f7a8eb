/*
 * Immutable timeline event: a state from the enum plus the playlist, current clip and time, an
 * optional destination clip and time, and two error codes. All three constructors route to the
 * eight-argument one, filling unused parts with null or -1.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.TimeInfo;

/**
 * StateStatus to report where the player timeline currently is.
 */
public class PlayerStateStatusTimeline
{
    public enum State
    {

        RELEASE_START,

        MEDIA_LOAD,

        MEDIA_START_PRE,

        MEDIA_START,

        MEDIA_START_POST,

        MEDIA_PLAYING,

        HEARTBEAT,

        MEDIA_END,
        
        SEEK_REQUEST,

        MEDIA_STALLING,

        RELEASE_END_PRE,

        RELEASE_END,
        
        MEDIA_ERROR,

    }

    private final State state;

    private final Playlist playlist;
    private final Clip clip;
    private final Clip destinationClip;
    private final TimeInfo timeInfo;
    private final TimeInfo destinationTimeInfo;
    /**
     * -1 means no error code was supplied, which is what the four-argument constructor passes.
     */
    private final int errorCode;
    private final int extraErrorCode;

    public PlayerStateStatusTimeline(State state, Playlist playlist, Clip clip, TimeInfo timeInfo) 
    {
    	// For plain events: no destination clip or time, and both error codes -1.
    	this(state, playlist, clip, null, timeInfo, null, -1, -1);
    }

    public Clip getClip() 
    {
    	return clip;
    }
    
    public Clip getDestinationClip()
    {
    	return destinationClip;
    }

	public TimeInfo getDestinationTimeInfo() 
	{
		return destinationTimeInfo;
	}

	public int getErrorCode() 
	{
		return errorCode;
	}

	public int getExtraErrorCode() 
	{
		return extraErrorCode;
	}

	public Playlist getPlaylist() 
	{
        return playlist;
    }
	
	public State getState()
	{
		return state;
	}
	
	public TimeInfo getTimeInfo()
	{
		return timeInfo;
	}

	public PlayerStateStatusTimeline(State state, Playlist playlist, Clip clip, TimeInfo timeInfo, int errorCode,
			int extraErrorCode)
	{
		// For events carrying error codes but no destination clip or time.
		this(state, playlist, clip, null, timeInfo, null, errorCode, extraErrorCode);
	}
	
	/**
	 * The only constructor that sets destinationClip and destinationTimeInfo; any argument may be
	 * null, since nothing is checked.
	 */
	public PlayerStateStatusTimeline(State state, Playlist playlist, Clip clip, Clip destinationClip,
							TimeInfo timeInfo, TimeInfo destinationTimeInfo, 
							int errorCode, int extraErrorCode)
    {
        this.state = state;
        this.playlist = playlist;
        this.clip = clip;
        this.destinationClip = destinationClip;
        this.timeInfo = timeInfo;
        this.destinationTimeInfo = destinationTimeInfo;
        this.errorCode = errorCode;
        this.extraErrorCode = extraErrorCode;
    }

}
